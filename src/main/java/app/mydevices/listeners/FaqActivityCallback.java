/*
 * Toolbar callback for the device FAQ screen: closing finishes the activity, while connect,
 * message and cancel are ignored.
 */
package app.mydevices.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;

/**
 * user actions callback for FAQ screen
 */

public class FaqActivityCallback implements ToolbarHelper.ActivityCallback {
    /**
     * Kept only so onClose can finish the screen this callback belongs to.
     */
    public final MyDeviceFAQActivity activity;

    public FaqActivityCallback(final MyDeviceFAQActivity activity){
        this .activity = activity;
    }

    @Override
    public void onConnect() {
        //blank implementation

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
