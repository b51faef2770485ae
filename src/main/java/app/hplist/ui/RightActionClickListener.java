package app.hplist.ui;

import android.view.View;

import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * The toolbar's right action on the provider filter: every choice goes back to "all" and the
 * lists are filled again.
 */
public class RightActionClickListener implements View.OnClickListener {
    public final HpFilterActivity activity;

    public RightActionClickListener(HpFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedLocationId = "-1";
        activity.selectedDepartmentId = "-1";
        activity.selectedOfferingId = "-1";
        activity.selectedServiceType = "-1";
        activity.offerings.clear();
        activity.loadOfferings();
        activity.loadDepartments();
        activity.loadServiceTypes();
    }
}
