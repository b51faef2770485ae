/*
 * Toolbar activity callback for the OTP-or-password login page: onFinish closes the page's
 * activity, while the cancel, retry and message callbacks do nothing.
 */
package app.listeners.login;

import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

public class LoginPageFinishListener implements ToolbarHelper.ActivityCallback {
    public final LoginPageWithOtpOrPassword loginPage;

    public LoginPageFinishListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onFinish() {
        loginPage.finish();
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
