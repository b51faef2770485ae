package app.hplist.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * The toolbar's back on the provider filter leaves it without applying anything.
 */
public class LeftActionListener implements ToolbarHelper.ActivityCallback {
    public final HpFilterActivity activity;

    public LeftActionListener(HpFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
    }
}
