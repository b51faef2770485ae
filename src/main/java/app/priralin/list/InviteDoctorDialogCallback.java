package app.priralin.list;

import app.consultation.dialogs.InviteDoctorDialog;

/**
 * The invite dialog's listener on the video consultations' empty list: once the server has taken
 * the invite, the list is loaded again from its first page.
 */
public class InviteDoctorDialogCallback implements InviteDoctorDialog.ConfirmDialogListener {
    public final ObriLioListFragment fragment;

    public InviteDoctorDialogCallback(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void positiveClicked() {
        fragment.loadAppointments(true, false, false);
    }

    @Override
    public void negativeClicked() {
    }
}
