/*
 * Credits dialog listener that keeps nothing from the activity it is given; accepting or rejecting
 * has no effect.
 */
package app.credits.listener;

import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;

import app.toolbar.ToolbarHelper;

public class CreditsActivityStubListener implements ToolbarHelper.CreditsDialogListener {
    public CreditsActivityStubListener(CreditsPaymentActivity activity) {
    }

    @Override
    public void onAccept() {

    }

    @Override
    public void onReject() {

    }
}
