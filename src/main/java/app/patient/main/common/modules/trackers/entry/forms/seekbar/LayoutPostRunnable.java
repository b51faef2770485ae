package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

/** Once laid out: the part below the seek bar moves up by the seek bar's height when that is hidden. */
public class LayoutPostRunnable implements Runnable {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;

    public LayoutPostRunnable(AddTrackerSeekBarWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hiddenTranslationY = -activity.seekBarLayout.getHeight();
    }
}
