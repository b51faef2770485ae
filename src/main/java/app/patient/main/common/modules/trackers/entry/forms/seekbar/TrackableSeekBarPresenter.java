package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import android.widget.Toast;

import app.forms.tracker.utils.TrackerUtils;
import app.net.request.ApiRequester;
import app.trackers.entry.serializer.TrackableFieldJsonBuilder;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

import org.json.JSONObject;

/**
 * Sets up the seek bar entry screen from the tracker's definition in the tracker template: its
 * choice field ("radio") as options, its scale field (AppUtils.getSecondaryFieldName) as the seek
 * bar, the tracker's info; and hands a stored reading back to the screen.
 */
public class TrackableSeekBarPresenter implements TrackerEntryPresenter {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;
    public final TrackerEntryView view;
    public final Object serializer;
    public TrackableModel trackableModel;
    public boolean requestInProgress = false;
    public final ApiRequester.ResponseListener responseListener;

    public TrackableSeekBarPresenter(AddTrackerSeekBarWithSingleFieldActivity activity, String entryType) {
        this.activity = activity;
        this.view = activity;
        this.serializer = new TrackableFieldJsonBuilder(activity);
        this.responseListener = new SaveResponseListener();
        trackableModel = TrackerUtils.getTrackableModel(entryType);
        String scaleName = app.util.AppUtils.getSecondaryFieldName(activity.trackerId);
        if (trackableModel != null && trackableModel.getFields() != null) {
            for (TrackableFieldModel field : trackableModel.getFields()) {
                if ("radio".equalsIgnoreCase(field.getType())) {
                    view.bindTrackable(field);
                } else if (field.getName() != null && field.getName().equalsIgnoreCase(scaleName)) {
                    view.bindField(field);
                }
            }
        }
        view.showInfo(activity.trackerId == null ? "" : activity.trackerId);
    }

    /** A stored reading goes back to the screen that opened the entry; otherwise the user may save again. */
    public class SaveResponseListener implements ApiRequester.ResponseListener {
        @Override
        public void responseFromCache(String response) {
        }

        @Override
        public void responseFromLive(String response) {
            requestInProgress = false;
            try {
                if (new JSONObject(response).optBoolean("status")) {
                    view.onEntryAccepted();
                    view.handleSaveResponse(response);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.showCustomToast(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
        }

        @Override
        public void responseFromLiveError(String errorMessage) {
            requestInProgress = false;
        }
    }
}
