/*
 * No-op dialog listener: both buttons of the credits dialog are ignored, and the tracker passed to
 * the constructor is not kept.
 */
package app.healthmonitor.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public class EmptyCallback implements ToolbarHelper.CreditsDialogListener {

    public EmptyCallback(HealthSelectTracker tracker) {

    }

    @Override
    public void onPositiveClick() {
        // Do nothing.
    }

    @Override
    public void onNegativeClick() {
        // Do nothing.
    }
}
