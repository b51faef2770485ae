package app.patient.health.base.modules.phr.activities.allergies;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;

/**
 * The back arrow of the title bar closes the screen.
 */
public class AddAllergyBackListener implements ToolbarHelper.ActivityCallback {
    public final AddAllergyActivity activity;

    public AddAllergyBackListener(AddAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
