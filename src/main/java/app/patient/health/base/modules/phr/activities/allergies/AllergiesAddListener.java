package app.patient.health.base.modules.phr.activities.allergies;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;

/**
 * The add button of the allergy list opens the empty allergy form; a saved allergy reloads the list.
 */
public class AllergiesAddListener implements View.OnClickListener {
    public final AllergiesMainListActivity activity;

    public AllergiesAddListener(AllergiesMainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddAllergyActivity.class), activity.editRequestCode);
    }
}
