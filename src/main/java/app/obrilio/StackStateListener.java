package app.obrilio;

import android.view.View;

import com.privonex.health.hppatient.modules.obrilio.model.MessageStack;

/**
 * Shows the call screen's newest notice in its warning label, and hides the label when no notice
 * is left.
 */
public class StackStateListener implements MessageStack.StackListener<String> {
    public final ObriLioFragment fragment;

    public StackStateListener(ObriLioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopChanged(String top) {
        if (top == null || top.isEmpty()) {
            fragment.warningLabel.setVisibility(View.GONE);
        } else {
            fragment.warningLabel.setText(top);
            fragment.warningLabel.setVisibility(View.VISIBLE);
        }
    }
}
