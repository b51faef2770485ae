/*
 * Applies a confirmed Google Fit reset: the positive button turns the switch off and hides the
 * Google Fit buttons, and the negative button does nothing.
 */
package app.mydevices.listeners;

import android.view.View;

import app.consultation.dialogs.ConfirmDialog;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class GoogleFitResetDialogListener implements ConfirmDialog.DialogClickListener {
    public final MyDevicesActivity activity;

    public GoogleFitResetDialogListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void negativeClicked() {
        //blank implementation

    }

    @Override
    public void positiveClicked() {
        activity.googleFitSwitch.setChecked(false);
        activity.googleFitButtons.setVisibility(View.GONE);
    }
}
