package app.hplist.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * The toolbar's back on the provider details closes the screen.
 */
public class ToolbarBackClickListener implements ToolbarHelper.ActivityCallback {
    public final HpDetailsActivity activity;

    public ToolbarBackClickListener(HpDetailsActivity activity) {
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
