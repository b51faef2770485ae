package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

/** The seek bar entry's toolbar: back leaves (asking first while a file uploads), the save icon saves. */
public class ToolbarActionListener implements ToolbarHelper.ActivityCallback {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;

    public ToolbarActionListener(AddTrackerSeekBarWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.confirmExit();
    }

    @Override
    public void onTextAction(String value) {
    }

    /** The save icon sits in the toolbar's last place. */
    @Override
    public void onSecondaryClick() {
        onActionClick();
    }

    @Override
    public void onActionClick() {
        AddTrackerSeekBarWithSingleFieldActivity.saveEntry(activity);
    }
}
