package app.patient.common.base.screens.login;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;

/**
 * Toolbar back on the account list: like the back key, it returns to the single-field login.
 */
public class ChooseAccountBackListener implements ToolbarHelper.ActivityCallback {
    public final ChooseAccountActivity chooseAccountPage;

    public ChooseAccountBackListener(ChooseAccountActivity chooseAccountPage) {
        this.chooseAccountPage = chooseAccountPage;
    }

    @Override
    public void onFinish() {
        chooseAccountPage.returnToLogin();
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
