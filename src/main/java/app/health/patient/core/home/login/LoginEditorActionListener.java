package app.health.patient.core.home.login;

import android.Manifest;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginPageWithOtpOrPassword loginPage;

    public LoginEditorActionListener(LoginPageWithOtpOrPassword loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter or the keyboard's Done action signs in, as the button does.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            if (loginPage.submitEnabled && loginPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                LoginPageWithOtpOrPassword.submitLogin(loginPage);
            }
        }
        return false;
    }
}
