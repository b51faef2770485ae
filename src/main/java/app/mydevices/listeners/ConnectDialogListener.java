/*
 * Handles the connect prompt that IHealthSwitchListener shows when no access token exists.
 * Confirming starts the iHealth auth check, and declining leaves the switch off.
 */
package app.mydevices.listeners;

import app.consultation.dialogs.ConfirmDialog;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class ConnectDialogListener implements ConfirmDialog.DialogClickListener {
    public final MyDevicesActivity activity;

    public ConnectDialogListener(final MyDevicesActivity activity) {
        this .activity = activity;
    }

    @Override
    public void negativeClicked() {
        //blank implementation

    }

    @Override
    public void positiveClicked() {
        activity.iHealthManager.checkAuthState();
    }
}
