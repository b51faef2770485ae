/*
 * On each tap, opens the single-field login page's language pop-up list, passing the page's
 * spanishLocale value.
 */
package app.listeners.login;

import android.view.View;

import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

public class LoginLanguageClickListener implements View.OnClickListener {
    public final LoginPageWithSingleField singleFieldPage;

    public LoginLanguageClickListener(LoginPageWithSingleField singleFieldPage) {
        this.singleFieldPage = singleFieldPage;
    }

    @Override
    public void onClick(View v) {
        singleFieldPage.showPopUpListLanguage(singleFieldPage.spanishLocale);
    }
}
