package app.core.shared.main.modules.providers.ui;

import android.content.Intent;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * The toolbar of the provider list of one service type: back leaves it as the back key does,
 * which also clears the saved filter; the action opens the provider filter, whose result (1991)
 * the list reloads with.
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

    @Override
    public void onActionClick() {
        activity.startActivityForResult(new Intent(activity, HpFilterActivity.class), 1991);
    }
}
