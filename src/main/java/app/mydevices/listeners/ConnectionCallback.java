package app.mydevices.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

/**
 * user actions callback for My Devices screen
 */

public class ConnectionCallback implements ToolbarHelper.ActivityCallback{

    public final MyDevicesActivity activity;

    public ConnectionCallback(final MyDevicesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConnect() {
        // Toolbar connect opens the general device help page (157). Close ends the screen, and
        // message and cancel do nothing.
        activity.openFaq(157);
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        //blank implementation
    }

    @Override
    public void onCancel() {
        //blank implementation
    }
}
