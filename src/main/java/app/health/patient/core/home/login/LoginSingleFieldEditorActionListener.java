package app.health.patient.core.home.login;

import android.Manifest;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class LoginSingleFieldEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginSingleFieldEditorActionListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter or the keyboard's Done action continues, as the login button does.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            if (singleFieldPage.canLogin && singleFieldPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
                LoginPageWithSingleField.login(singleFieldPage);
            }
        }
        return false;
    }
}
