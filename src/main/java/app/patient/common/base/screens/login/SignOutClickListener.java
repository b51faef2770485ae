package app.patient.common.base.screens.login;

import android.view.View;

import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;

/**
 * The sign-out row of the account list: nobody is signed in yet, so it leaves the list for the
 * single-field login.
 */
public class SignOutClickListener implements View.OnClickListener {
    public final ChooseAccountActivity chooseAccountPage;

    public SignOutClickListener(ChooseAccountActivity chooseAccountPage) {
        this.chooseAccountPage = chooseAccountPage;
    }

    @Override
    public void onClick(View v) {
        chooseAccountPage.returnToLogin();
    }
}
