/*
 * Opens the full-list detail screen for a doctor's medical specializations. It passes the
 * activity's specializationItems under "ARRAY" and a title under "TITLE".
 */
package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class SpecializationsClickListener implements View.OnClickListener {

    public final DoctorsProfile activity;

    public SpecializationsClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent newIntent = new Intent(activity,
                DoctorProfileDetailFullListView.class);
        newIntent.putExtra("ARRAY", activity.specializationItems);
        // The title is a string literal here rather than a string resource, unlike the posts and
        // work-experience titles.
        newIntent.putExtra("TITLE", "Medical Specializations");
        activity.startActivity(newIntent);
    }
}
