/*
 * Toolbar activity callback for the forgot-password page: onFinish closes the page's activity,
 * while the cancel, retry and message callbacks do nothing.
 */
package app.listeners.login;

import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;

public class ForgotPasswordFinishListener implements ToolbarHelper.ActivityCallback {
    public final ForgotPasswordActivity forgotPasswordPage;

    public ForgotPasswordFinishListener(ForgotPasswordActivity forgotPasswordPage) {
        this.forgotPasswordPage = forgotPasswordPage;
    }

    @Override
    public void onFinish() {
        forgotPasswordPage.finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onMessage(String msg) {
    }
}
