/*
 * Toolbar callback for the timings screen that finishes that activity when the toolbar reports a
 * close; message, cancel and retry events are ignored.
 */
package app.hplist.ui;

import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.modules.hplist.ui.HpTimingsActivity;

public class TimingsCloseListener implements ToolbarHelper.ActivityCallback {

    public final HpTimingsActivity activity;

    public TimingsCloseListener(HpTimingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }
}
