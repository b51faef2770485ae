/*
 * Unbinds the iHealth account when the dialog's negative button is clicked. It then turns the
 * switch off, hides the iHealth buttons, and clears and hides the last-synced text; the positive
 * button does nothing.
 */
package app.mydevices.listeners;

import android.view.View;

import app.consultation.dialogs.ConfirmDialog;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class ResetDialogListener implements ConfirmDialog.DialogClickListener {
    public final MyDevicesActivity activity;

    public ResetDialogListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void negativeClicked() {
        activity.iHealthManager.unbindAccount();
        activity.iHealthSwitch.setChecked(false);
        activity.iHealthButtons.setVisibility(View.GONE);
        activity.lastSyncedText.setVisibility(View.GONE);
        activity.lastSyncedText.setText("");
    }

    @Override
    public void positiveClicked() {
        //blank implementation

    }
}
