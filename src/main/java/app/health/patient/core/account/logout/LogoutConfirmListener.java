package app.health.patient.core.account.logout;

import app.consultation.dialogs.ConfirmDialog;

/**
 * Answer of the logout confirmation: OK logs out, cancel does nothing.
 */
public class LogoutConfirmListener implements ConfirmDialog.DialogClickListener {
    public final LogoutHelper logoutHelper;

    public LogoutConfirmListener(LogoutHelper logoutHelper) {
        this.logoutHelper = logoutHelper;
    }

    @Override
    public void negativeClicked() {
    }

    @Override
    public void positiveClicked() {
        logoutHelper.logout();
    }
}
