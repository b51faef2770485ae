package app.core.shared.main.modules.providers.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HPLocationList;

/**
 * The toolbar's back on the list of a provider's practice locations closes it.
 */
public class LocationListBackListener implements ToolbarHelper.ActivityCallback {
    public final HPLocationList activity;

    public LocationListBackListener(HPLocationList activity) {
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
