/*
 * Toolbar activity callback for the credits payment screen. A finish request closes the given
 * CreditsPaymentActivity, while messages, cancellations and dismissals are ignored.
 */
package app.credits.listener;

import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;

import app.toolbar.ToolbarHelper;

public class CreditsActivityListener implements ToolbarHelper.ActivityCallback {
    public final CreditsPaymentActivity activity;

    public CreditsActivityListener(CreditsPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishRequested() {
        activity.finish();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDismissed() {

    }
}
