/*
 * Toggles the sign-up password field between visible and masked text when the eye icon is clicked,
 * and swaps the icon to match. The screen's isSubmitting flag holds the current visibility and is
 * flipped on each click. Changing the input type resets the typeface and the cursor, so the app
 * font and the earlier selection are put back afterwards.
 */
package app.listeners;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

public class PasswordToggleClickListener implements View.OnClickListener {

    public final MelsaVelSignUpMoreField signUpScreen;

    public PasswordToggleClickListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View v_) {

        // The selection is read before setInputType changes the field, so it can be restored at
        // the end.
        int start = signUpScreen.passwordField.getSelectionStart();
        int end = signUpScreen.passwordField.getSelectionEnd();

        // After the flip, true means the password is now shown.
        signUpScreen.isSubmitting = !signUpScreen.isSubmitting;
        if (signUpScreen.isSubmitting) {
            //Show Password
            signUpScreen.passwordField.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            signUpScreen.showPasswordIcon.setImageResource(R.drawable.create_user_accnt_show_password);
        } else {
            //Hide Password
            signUpScreen.passwordField.setInputType(
                    InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            signUpScreen.showPasswordIcon.setImageResource(R.drawable.create_user_accnt_hide_password);
        }


        //Reapply the app font after changing the input type.
        Typeface typeface = Typeface.createFromAsset(signUpScreen.getAssets(),
                signUpScreen.getString(R.string.app_font_path));
        signUpScreen.passwordField.setTypeface(typeface, Typeface.NORMAL);


        // Restores the selection captured at the start, so a cursor in the middle of the text
        // stays where it was.
        signUpScreen.passwordField.setSelection(start, end);
    }
}
