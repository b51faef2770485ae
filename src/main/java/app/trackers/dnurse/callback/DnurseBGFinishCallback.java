/*
 * Toolbar callback that finishes the given blood glucose activity on onFinish. Cancel, retry and
 * message events are ignored, so those toolbar actions leave the screen open.
 */
package app.trackers.dnurse.callback;

import androidx.annotation.NonNull;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;

public class DnurseBGFinishCallback implements ToolbarHelper.ActivityCallback {
    public final DnurseBGActivity activity;

    public DnurseBGFinishCallback(@NonNull DnurseBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public void onRetry() {
        // do nothing
    }

    @Override
    public void onMessage(String message) {
        // do nothing
    }
}
