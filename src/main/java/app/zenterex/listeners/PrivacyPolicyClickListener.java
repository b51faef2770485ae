package app.zenterex.listeners;

import android.view.View;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * A tap on the consent text ticks or unticks the consent box beside it.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public PrivacyPolicyClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.termsCheckBox.setChecked(!activity.termsCheckBox.isChecked());
    }
}
