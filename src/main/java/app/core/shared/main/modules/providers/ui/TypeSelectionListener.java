package app.core.shared.main.modules.providers.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;

/**
 * The toolbar's back on the provider list of one service type: leaves it as the back key does,
 * which also clears the saved filter.
 */
public class TypeSelectionListener implements ToolbarHelper.ActivityCallback {
    public final HPListTypeList activity;

    public TypeSelectionListener(HPListTypeList activity) {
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
        activity.onBackPressed();
    }

    @Override
    public void onMessage(String message) {
    }
}
