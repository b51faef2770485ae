package app.shared.health.patient.modules.phr.activities.hospitalization;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.AddHospitalizationActivity;

/**
 * The back arrow of the hospitalisation form goes back as the back key does (asking first while
 * an attachment is still uploading).
 */
public class AddHospitalizationNavListener implements ToolbarHelper.ActivityCallback {
    public final AddHospitalizationActivity activity;

    public AddHospitalizationNavListener(AddHospitalizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
