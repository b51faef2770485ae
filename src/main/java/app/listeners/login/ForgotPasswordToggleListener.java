/*
 * Toggles the forgot-password page's password field between masked and plain text on each tap of
 * its eye icon, flipping passwordVisible and swapping the icon to match. The cursor or selection
 * is saved before the input type changes and restored afterwards.
 */
package app.listeners.login;

import android.text.InputType;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.login_flow.ForgotPasswordActivity;

public class ForgotPasswordToggleListener implements View.OnClickListener {
    public final ForgotPasswordActivity forgotPasswordPage;

    public ForgotPasswordToggleListener(ForgotPasswordActivity forgotPasswordPage) {
        this.forgotPasswordPage = forgotPasswordPage;
    }

    @Override
    public void onClick(View v) {
        // Selection bounds are read before setInputType because changing the input type can move
        // the cursor; they are put back on the last line.
        int startPos = forgotPasswordPage.passwordField.getSelectionStart();
        int endPos = forgotPasswordPage.passwordField.getSelectionEnd();
        forgotPasswordPage.passwordVisible = !forgotPasswordPage.passwordVisible;
        if (forgotPasswordPage.passwordVisible) {

            // The shown state uses the visible-password text variation, so characters appear
            // unmasked.
            forgotPasswordPage.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            forgotPasswordPage.passwordToggle.setImageResource(R.drawable.create_accnt_show_password);

        } else {

            forgotPasswordPage.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


            // The masked variation may switch the field to a different font, so the page's
            // typeface is set again with style 0 to keep both states looking the same.
            forgotPasswordPage.passwordField.setTypeface(forgotPasswordPage.typeface, 0);

            forgotPasswordPage.passwordToggle.setImageResource(R.drawable.create_accnt_hide_password);
        }
        forgotPasswordPage.passwordField.setSelection(startPos, endPos);
    }
}
