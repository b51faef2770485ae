package app.shared.health.patient.modules.phr.activities.hospitalization;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.AddHospitalizationActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;

/**
 * The add button of the hospitalisation list opens the empty form.
 */
public class AddItemClickListener implements View.OnClickListener {
    public final HospitalizationListActivity activity;

    public AddItemClickListener(HospitalizationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddHospitalizationActivity.class));
    }
}
