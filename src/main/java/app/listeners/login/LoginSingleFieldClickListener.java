/*
 * Handles the login button on the single-field login page: a tap starts login only while canLogin
 * is set and the phone-state permission check passes.
 */
package app.listeners.login;

import android.Manifest;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class LoginSingleFieldClickListener implements RipplesButton.OnRippleClickListener {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginSingleFieldClickListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public void onClick(View v) {
        // The permission check runs only when canLogin is true; if either test fails the tap does
        // nothing.
        if(singleFieldPage.canLogin && singleFieldPage.checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
            singleFieldPage.login(singleFieldPage);
        }
    }
}
