package app.trackers.entry.serializer;

import app.patient.main.common.modules.trackers.entry.forms.seekbar.TrackableSeekBarPresenter;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the data of a seek bar reading as the server stores it: {version, fields[{name, label,
 * value, unit}], note}; the choice under the tracker's choice field, the seek bar's value under its
 * scale field (left empty when the choice hides the seek bar).
 */
public class TrackableFieldJsonBuilder {
    public final BaseActivity activity;

    public TrackableFieldJsonBuilder(BaseActivity activity) {
        this.activity = activity;
    }

    public String buildData(TrackableFieldRequest request) {
        JSONObject data = new JSONObject();
        try {
            TrackableSeekBarPresenter presenter = (TrackableSeekBarPresenter) ((AddTrackerSeekBarWithSingleFieldActivity) activity).presenter;
            String scaleName = app.util.AppUtils.getSecondaryFieldName(request.trackerId);
            boolean scaleShown = request.selectedOption == null || request.selectedOption.getShowSecondary();
            JSONArray fields = new JSONArray();
            if (presenter.trackableModel != null && presenter.trackableModel.getFields() != null) {
                for (TrackableFieldModel field : presenter.trackableModel.getFields()) {
                    JSONObject value = new JSONObject().put("name", field.getName()).put("label", field.getLabel())
                            .put("unit", field.getUnit() == null ? "" : field.getUnit());
                    if ("radio".equalsIgnoreCase(field.getType())) {
                        fields.put(value.put("value", request.selectedOption == null ? "" : request.selectedOption.getValue()));
                    } else if (field.getName() != null && field.getName().equalsIgnoreCase(scaleName)) {
                        fields.put(value.put("value", scaleShown ? String.valueOf(request.seekPosition) : ""));
                    }
                }
            }
            data.put("version", 1).put("fields", fields).put("note", request.notes == null ? "" : request.notes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
