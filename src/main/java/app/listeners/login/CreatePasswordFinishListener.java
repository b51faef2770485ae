/*
 * Toolbar activity callback for the create-password page: onFinish closes the page's activity,
 * while the cancel, retry and message callbacks do nothing.
 */
package app.listeners.login;

import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordFinishListener implements ToolbarHelper.ActivityCallback {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordFinishListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onFinish() {
        createPasswordPage.finish();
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
