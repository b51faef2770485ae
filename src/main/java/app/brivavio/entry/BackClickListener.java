package app.brivavio.entry;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/** Toolbar callback of a tracker's log: back closes the screen, the other actions do nothing. */
public class BackClickListener implements ToolbarHelper.ActivityCallback {
    public final IndividualTrackerLogWithGraph activity;

    public BackClickListener(IndividualTrackerLogWithGraph activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onTextAction(String value) {
    }

    @Override
    public void onSecondaryClick() {
    }

    @Override
    public void onActionClick() {
    }
}
