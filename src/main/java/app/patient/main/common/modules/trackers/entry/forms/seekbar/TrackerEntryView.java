package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

/**
 * The screen side of a seek-bar tracker entry form, as its presenter drives it.
 */
public interface TrackerEntryView {

    void bindTrackable(TrackableFieldModel field);

    void bindField(TrackableFieldModel field);

    void showInfo(String paramId);

    boolean canNavigateBack();

    void onEntryAccepted();

    void handleSaveResponse(String result);

    void showFutureDateError();

    void showDateMissingError();

    void showUploadIncompleteError();
}
