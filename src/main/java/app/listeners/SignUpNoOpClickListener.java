/*
 * Gives the sign-up screen a click listener that does nothing. The screen passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.view.View;

import com.privonex.health.hppatient.home.MelsaVelSignUp;

public class SignUpNoOpClickListener implements View.OnClickListener {

    public SignUpNoOpClickListener(MelsaVelSignUp signUpScreen) {
    }

    @Override
    public void onClick(View v) {
    }
}
