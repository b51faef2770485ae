package app.patient.main.common.modules.trackers.entry.forms.seekbar;

/** What the seek bar entry screen holds its presenter as (it casts it to TrackableSeekBarPresenter). */
public interface TrackerEntryPresenter {
}
