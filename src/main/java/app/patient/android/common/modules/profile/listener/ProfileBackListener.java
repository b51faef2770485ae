package app.patient.android.common.modules.profile.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.MyHealthProfileMain;

/**
 * The back arrow of the older health record menu closes it.
 */
public class ProfileBackListener implements ToolbarHelper.ActivityCallback {
    public final MyHealthProfileMain activity;

    public ProfileBackListener(MyHealthProfileMain activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
