package app.shared.health.patient.modules.phr.activities.hospitalization;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;

/**
 * The back arrow of the hospitalisation list closes it.
 */
public class HospitalizationListNavListener implements ToolbarHelper.ActivityCallback {
    public final HospitalizationListActivity activity;

    public HospitalizationListNavListener(HospitalizationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
