/*
 * Toolbar activity callback for the device list screen that takes no action on start, message or
 * stop, and finishes the activity when the finished event arrives.
 */
package app.polar.ui;

import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;

import app.toolbar.ToolbarHelper;

public class FinishActivityCallback implements ToolbarHelper.ActivityCallback {

    public final PolarDeviceListActivity activity;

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
        activity.finish();
    }

    public FinishActivityCallback(PolarDeviceListActivity activity) {
        this.activity = activity;
    }
}
