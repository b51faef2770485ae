/*
 * Confirm-dialog listener whose positive and negative click handlers do nothing; the fragment
 * passed to the constructor is ignored.
 */
package app.priralin.list;

import app.consultation.dialogs.InviteDoctorDialog;

public class NoOpDialogListener
        implements InviteDoctorDialog.ConfirmDialogListener {

    public NoOpDialogListener(ObriLioListFragment obriLioListFragment) {
    }

    @Override
    public void positiveClicked() {
    }

    @Override
    public void negativeClicked() {
    }
}
