package app.patient.common.base.screens.about;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.home.aboutcontinuouscare.AboutMelsaVel;

/**
 * The About page's back icon closes it.
 */
public class ToolbarBackListener implements ToolbarHelper.ActivityCallback {
    public final AboutMelsaVel activity;

    public ToolbarBackListener(AboutMelsaVel activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
