/*
 * Opens the full-list detail screen for a doctor profile's academic entries. A click builds an
 * Intent that carries the hosting activity's academicItems under "ARRAY" and a fixed title under
 * "TITLE".
 */
package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class AcademicsClickListener implements View.OnClickListener {

    public final DoctorsProfile activity;

    public AcademicsClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent newIntent = new Intent(activity,
                DoctorProfileDetailFullListView.class);
        // The list is read from the activity at click time, so the screen gets whatever the field
        // holds then.
        newIntent.putExtra("ARRAY", activity.academicItems);
        newIntent.putExtra("TITLE", "Academics");
        activity.startActivity(newIntent);
    }
}
