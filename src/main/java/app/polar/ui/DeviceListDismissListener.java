/*
 * Credits dialog listener for the device list screen; the constructor and both callbacks do
 * nothing, and the activity passed in is not kept.
 */
package app.polar.ui;

import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;

import app.toolbar.ToolbarHelper;

public class DeviceListDismissListener implements ToolbarHelper.CreditsDialogListener {

    public DeviceListDismissListener(PolarDeviceListActivity activity) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
