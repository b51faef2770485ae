/*
 * Toolbar activity callback for the tracker screen that takes no action on start, message or stop,
 * and holds the activity it was built with.
 */
package app.polar.ui;

import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

import app.toolbar.ToolbarHelper;

public class SensorTrackerActivityCallback implements ToolbarHelper.ActivityCallback {

    public final PolarSensorTrackerActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFinished() {
        int value = PolarSensorTrackerActivity.DEFAULT_VALUE;
    }

    public SensorTrackerActivityCallback(PolarSensorTrackerActivity activity) {
        this.activity = activity;
    }
}
