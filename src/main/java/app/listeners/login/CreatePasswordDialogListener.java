/*
 * Supplies a confirm-dialog listener for the create-password page whose positive and negative
 * handlers take no action; the page given to the constructor is not kept.
 */
package app.listeners.login;

import app.consultation.dialogs.ConfirmDialog;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordDialogListener implements ConfirmDialog.DialogClickListener {
    public CreatePasswordDialogListener(CreatePasswordWithOtp createPasswordPage) {
    }

    @Override
    public void positiveClicked() {
        
    }

    @Override
    public void negativeClicked() {
        
    }
}
