/*
 * Credits dialog listener for the My Devices screen that ignores both dismiss and accept; the
 * constructor discards its activity argument.
 */
package app.mydevices.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class DevicesNoOpCallback implements ToolbarHelper.CreditsDialogListener {
    public DevicesNoOpCallback(final MyDevicesActivity activity) {
    }

    @Override
    public void onDismiss() {
        //blank implementation

    }

    @Override
    public void onAccept() {
        //blank implementation

    }
}
