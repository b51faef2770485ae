/*
 * Toggles the confirm-password field between masked and plain text on each tap of its eye icon,
 * flipping the page's confirmPasswordVisible flag and swapping the icon to match. The cursor or
 * selection is saved before the input type changes and restored afterwards.
 */
package app.listeners.login;

import android.text.InputType;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.login_flow.CreatePasswordWithOtp;

public class CreatePasswordConfirmToggleListener implements View.OnClickListener {
    public final CreatePasswordWithOtp createPasswordPage;

    public CreatePasswordConfirmToggleListener(CreatePasswordWithOtp createPasswordPage) {
        this.createPasswordPage = createPasswordPage;
    }

    @Override
    public void onClick(View v) {
        // Selection bounds are read before setInputType because changing the input type can move
        // the cursor; they are put back on the last line.
        int startPos = createPasswordPage.confirmPasswordField.getSelectionStart();
        int endPos = createPasswordPage.confirmPasswordField.getSelectionEnd();
        createPasswordPage.confirmPasswordVisible = !createPasswordPage.confirmPasswordVisible;
        if (createPasswordPage.confirmPasswordVisible) {

            // The shown state uses the visible-password text variation, so characters display
            // unmasked.
            createPasswordPage.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            createPasswordPage.confirmPasswordToggle.setImageResource(R.drawable.create_accnt_show_password);

        } else {

            createPasswordPage.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


            // The masked variation may switch the field to a different font, so the page's
            // typeface is set again with style 0 to keep both states looking the same.
            createPasswordPage.confirmPasswordField.setTypeface(createPasswordPage.typeface, 0);

            createPasswordPage.confirmPasswordToggle.setImageResource(R.drawable.create_accnt_hide_password);

        }
        createPasswordPage.confirmPasswordField.setSelection(startPos, endPos);
    }
}
