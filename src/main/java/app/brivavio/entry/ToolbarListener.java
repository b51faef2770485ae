package app.brivavio.entry;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

/** The entry screen's toolbar: back leaves (asking first while a file uploads), the save icon saves. */
public class ToolbarListener implements ToolbarHelper.ActivityCallback {
    public final AddTrackerChoiceWithSingleFieldActivity activity;

    public ToolbarListener(AddTrackerChoiceWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.handleBackNavigation();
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
        AddTrackerChoiceWithSingleFieldActivity.submitTracker(activity);
    }
}
