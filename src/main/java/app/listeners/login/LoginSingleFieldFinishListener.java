/*
 * Toolbar activity callback for the single-field login page: onFinish closes the page's activity,
 * while the cancel, retry and message callbacks do nothing.
 */
package app.listeners.login;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import app.toolbar.ToolbarHelper;

public class LoginSingleFieldFinishListener implements ToolbarHelper.ActivityCallback {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginSingleFieldFinishListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public void onFinish() {
        singleFieldPage.finish();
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
