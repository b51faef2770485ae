package app.zenterex.listeners;

import android.view.View;

import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * A tap on the form's background hides the keyboard.
 */
public class LayoutClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public LayoutClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
    }
}
