package app.health.patient.core.home.login;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

public class LoginSubmitClickListener implements RipplesButton.OnRippleClickListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public LoginSubmitClickListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {
        // Signs in only while submitEnabled is set and the phone-state permission check passes.
        if (loginPage.submitEnabled && loginPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            LoginPageWithOtpOrPassword.submitLogin(loginPage);
        }
    }
}
