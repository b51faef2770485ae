package app.listeners;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;
import com.privonex.health.hppatient.home.termsandconditions.MelsaVelTermsAndConditions;

public class MoreFieldTermsLinkClickListener implements LinkTypeText.OnLinkClickListener {
    public final MelsaVelSignUpMoreField signUpScreen;

    public MoreFieldTermsLinkClickListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v) {
        // Opens the terms loaded with the sign-up configuration on top of the form; back returns
        // to it.
        Intent intent = new Intent(signUpScreen, MelsaVelTermsAndConditions.class);
        if (signUpScreen.cachedText != null) {
            intent.putExtra("terms", signUpScreen.cachedText);
        }
        signUpScreen.startActivity(intent);
    }
}
