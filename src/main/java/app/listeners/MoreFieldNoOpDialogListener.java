package app.listeners;

import app.consultation.dialogs.ConfirmDialog;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

/**
 * Both dialog buttons do nothing. The more-field screen argument is not kept.
 */
public class MoreFieldNoOpDialogListener implements ConfirmDialog.DialogClickListener {

    public MoreFieldNoOpDialogListener(MelsaVelSignUpMoreField moreFieldScreen) {

    }

    @Override
    public void positiveClicked() {

    }

    @Override
    public void negativeClicked() {

    }
}
