package app.monitoring.dialog;

import app.consultation.dialogs.ConfirmDialog;

/** The no-questions-left warning's buttons: either one only closes it. */
public class ConfirmDialogCallback implements ConfirmDialog.DialogClickListener {

    @Override
    public void negativeClicked() {
    }

    @Override
    public void positiveClicked() {
    }
}
