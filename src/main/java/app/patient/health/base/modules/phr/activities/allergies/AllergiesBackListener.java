package app.patient.health.base.modules.phr.activities.allergies;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;

/**
 * The back arrow of the title bar closes the screen.
 */
public class AllergiesBackListener implements ToolbarHelper.ActivityCallback {
    public final AllergiesMainListActivity activity;

    public AllergiesBackListener(AllergiesMainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
