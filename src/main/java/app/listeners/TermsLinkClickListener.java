/*
 * Opens the terms and conditions screen from the sign-up screen's link. Unlike the login screen's
 * links, it runs no permission check before starting the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.home.MelsaVelSignUp;
import com.privonex.health.hppatient.home.termsandconditions.MelsaVelTermsAndConditions;

public class TermsLinkClickListener implements LinkTypeText.OnLinkClickListener {
    public final MelsaVelSignUp signUpScreen;

    @Override
    public void onClick(View v) {
        signUpScreen.startActivity(new Intent(signUpScreen, MelsaVelTermsAndConditions.class));
    }

    public TermsLinkClickListener(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }
}
