/*
 * Runnable that sets a measurement fragment's action button to Next and clears its footer, falling
 * back to onUiError on failure. It touches views, so run it on the UI thread.
 */
package app.health.monitor.measure;

import com.midoctor24h.midoctor24h.R;

public class NextStepRunnable implements Runnable {

    public final MeasureFragmentBase fragment;

    public NextStepRunnable(MeasureFragmentBase fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            this.fragment.actionButton.setText(this.fragment.getString(R.string.Next));
            this.fragment.footerText.setText("");
        } catch (Exception e) {
            this.fragment.onUiError();
        }
    }
}
