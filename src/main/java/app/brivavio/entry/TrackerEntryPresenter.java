package app.brivavio.entry;

import android.widget.Toast;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;
import com.privonex.health.hppatient.modules.settings.models.UserUnitSettingsModel;

import org.json.JSONObject;

/**
 * Sets up a single-field entry screen from the tracker's definition in the tracker template: the
 * choice field (its options) and the value field (label, unit, limits), the user's unit for the
 * trackers that have a unit choice (51 blood ketone, 53 urine glucose), and the answer of the save.
 */
public class TrackerEntryPresenter implements TrackerEntryPresenterContract {
    public final AddTrackerView view;
    public final BaseActivity context;
    public final String trackerType, trackerId;
    public final Object dataSource;
    public TrackableModel trackableModel;
    public TrackableFieldModel optionField, valueField;
    public UserUnitSettingsModel unitSettings;
    public Double minValue, maxValue;
    public int initialUnitId, currentUnitId;
    public boolean isSubmitting = false;
    public final ApiRequester.ResponseListener responseListener;

    public TrackerEntryPresenter(AddTrackerView view, String trackerType, String trackerId) {
        this.view = view;
        this.context = (BaseActivity) view;
        this.trackerType = trackerType;
        this.trackerId = trackerId;
        this.dataSource = new TrackerEntryRepository(context, this);
        this.responseListener = new SaveResponseListener();
        trackableModel = app.util.AppUtils.getTrackableModel(trackerType);
        try {
            String settings = PreferenceStore.getUserUnitSettings(context);
            unitSettings = AppController.getObjectMapper().readValue(settings.trim().isEmpty() ? "{}" : settings, UserUnitSettingsModel.class);
        } catch (Exception e) {
            unitSettings = new UserUnitSettingsModel();
        }
        String valueName = app.util.AppUtils.getValueFieldName(trackerId);
        String optionName = app.util.AppUtils.getPrimaryFieldName(trackerId);
        if (trackableModel != null && trackableModel.getFields() != null) {
            for (TrackableFieldModel field : trackableModel.getFields()) {
                if (field.getName() != null && field.getName().equalsIgnoreCase(optionName)) {
                    optionField = field;
                } else if (field.getName() != null && field.getName().equalsIgnoreCase(valueName)) {
                    valueField = field;
                }
            }
        }
        if (optionField != null) {
            view.bindField(optionField);
        }
        if (valueField != null) {
            minValue = valueField.getAbsMin();
            maxValue = valueField.getAbsMax();
            view.setValueField(valueField);
        }
        Integer unit = "51".equals(trackerId) ? unitSettings.getBloodKetone() : "53".equals(trackerId) ? unitSettings.getUrineGlucose() : null;
        initialUnitId = currentUnitId = unit == null || unit == 0 ? 1 : unit;
        view.setupUnitDropDown(currentUnitId, unit == null && !"51".equals(trackerId) && !"53".equals(trackerId) ? 0 : R.array.tracker_units_mg_mmol);
    }

    /** The unit the user picked becomes this tracker's unit in the settings sent to the server. */
    public void selectUnit(int unitId) {
        currentUnitId = unitId;
        if ("51".equals(trackerId)) {
            unitSettings.bloodKetone = unitId;
        } else if ("53".equals(trackerId)) {
            unitSettings.urineGlucose = unitId;
        }
    }

    /** The label of the current unit ("mg/dL=1" gives "mg/dL"), or the value field's own unit. */
    public String unitLabel() {
        if ("51".equals(trackerId) || "53".equals(trackerId)) {
            for (String option : context.getResources().getStringArray(R.array.tracker_units_mg_mmol)) {
                if (option.endsWith("=" + currentUnitId)) {
                    return option.split("=")[0];
                }
            }
        }
        return valueField == null || valueField.getUnit() == null ? "" : valueField.getUnit();
    }

    /** A stored reading goes back to the screen that opened the entry; otherwise the user may save again. */
    public class SaveResponseListener implements ApiRequester.ResponseListener {
        @Override
        public void responseFromCache(String response) {
        }

        @Override
        public void responseFromLive(String response) {
            isSubmitting = false;
            try {
                if (new JSONObject(response).optBoolean("status")) {
                    view.returnResult(response);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.showCustomToast(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
        }

        @Override
        public void responseFromLiveError(String errorMessage) {
            isSubmitting = false;
        }
    }
}
