/*
 * Supplies a confirm-dialog listener for the single-field login page whose positive and negative
 * handlers take no action; the page given to the constructor is not kept.
 */
package app.listeners.login;

import app.consultation.dialogs.ConfirmDialog;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class LoginSingleFieldDialogListener implements ConfirmDialog.DialogClickListener {
    public LoginSingleFieldDialogListener(LoginPageWithSingleField singleFieldPage) {
    }

    @Override
    public void positiveClicked() {
        
    }

    @Override
    public void negativeClicked() {
        
    }
}
