/*
 * Handles the submit button on the forgot-password page: a tap submits the request only while the
 * page's ready flag is set and the phone-state permission check passes.
 */
package app.listeners.login;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;

public class ForgotPasswordClickListener implements RipplesButton.OnRippleClickListener {
    public final ForgotPasswordActivity forgotPasswordPage;

    public ForgotPasswordClickListener(ForgotPasswordActivity forgotPasswordPage) {
        this.forgotPasswordPage = forgotPasswordPage;
    }

    @Override
    public void onClick(View v) {
        // The permission check runs only when ready is true; if either test fails the tap does
        // nothing.
        if(forgotPasswordPage.ready && forgotPasswordPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            forgotPasswordPage.submitForgotPassword(forgotPasswordPage);
        }

    }
}
