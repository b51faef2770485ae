package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

/** The seek bar entry's save button. */
public class SaveClickListener implements View.OnClickListener {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;

    public SaveClickListener(AddTrackerSeekBarWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTrackerSeekBarWithSingleFieldActivity.saveEntry(activity);
    }
}
