package app.patient.common.base.screens.login;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;

/**
 * Toolbar back on the organisation list: closes it, like the back key.
 */
public class NewAccountBackListener implements ToolbarHelper.ActivityCallback {
    public final ChooseNewAccountActivity chooseNewAccountPage;

    public NewAccountBackListener(ChooseNewAccountActivity chooseNewAccountPage) {
        this.chooseNewAccountPage = chooseNewAccountPage;
    }

    @Override
    public void onFinish() {
        chooseNewAccountPage.finish();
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
