package app.brivavio.entry;

import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the data of a reading as the server stores it: {version, fields[{name, label, value,
 * unit}], note}, with the chosen option under the tracker's primary field and the value under its
 * value field.
 */
public class TrackerEntryRepository {
    public final BaseActivity activity;
    public final TrackerEntryPresenter presenter;

    public TrackerEntryRepository(BaseActivity activity, TrackerEntryPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public String buildData(TrackerEntryRequest inputs) {
        JSONObject data = new JSONObject();
        try {
            JSONArray fields = new JSONArray();
            if (presenter.optionField != null) {
                fields.put(new JSONObject().put("name", presenter.optionField.getName()).put("label", presenter.optionField.getLabel())
                        .put("value", inputs.selectedOption == null ? "" : inputs.selectedOption.getValue()).put("unit", ""));
            }
            if (presenter.valueField != null) {
                boolean shown = inputs.selectedOption == null || inputs.selectedOption.getShowSecondary();
                fields.put(new JSONObject().put("name", presenter.valueField.getName()).put("label", presenter.valueField.getLabel())
                        .put("value", shown && inputs.valueText != null ? inputs.valueText.trim() : "").put("unit", presenter.unitLabel()));
            }
            data.put("version", 1).put("fields", fields).put("note", inputs.notes == null ? "" : inputs.notes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
