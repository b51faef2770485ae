/*
 * Click listener that asks the forgot-password page to send its OTP on every tap, with no ready
 * flag or permission check before the call.
 */
package app.listeners.login;

import android.view.View;

import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;

public class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final ForgotPasswordActivity forgotPasswordPage;

    public ForgotPasswordSubmitListener(ForgotPasswordActivity forgotPasswordPage) {
        this.forgotPasswordPage = forgotPasswordPage;
    }

    @Override
    public void onClick(View v) {
        forgotPasswordPage.sendForgotOtp();
    }
}
