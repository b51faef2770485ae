/*
 * On each tap, runs the single-field login page's VPlistValidation method; the listener adds no
 * checks of its own.
 */
package app.listeners.login;

import android.view.View;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class LoginSingleFieldValidateListener implements View.OnClickListener {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginSingleFieldValidateListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public void onClick(View v) {
        singleFieldPage.VPlistValidation();
    }
}
