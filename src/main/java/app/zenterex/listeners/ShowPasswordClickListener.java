package app.zenterex.listeners;

import android.text.InputType;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * Shows or hides the new member's password, with the matching eye icon.
 */
public class ShowPasswordClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public ShowPasswordClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.showPasswordImage.setImageResource(R.drawable.create_user_accnt_show_password);
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.showPasswordImage.setImageResource(R.drawable.create_user_accnt_hide_password);
        }
    }
}
