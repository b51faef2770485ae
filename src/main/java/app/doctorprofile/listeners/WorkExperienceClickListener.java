/*
 * Opens the full-list detail screen for a doctor's work history. A click passes the activity's
 * workExperienceItems under "ARRAY" and a localized title under "TITLE" to
 * DoctorProfileDetailFullListView.
 */
package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class WorkExperienceClickListener implements View.OnClickListener {

    public final DoctorsProfile activity;

    public WorkExperienceClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent newIntent = new Intent(activity,
                DoctorProfileDetailFullListView.class);
        newIntent.putExtra("ARRAY", activity.workExperienceItems);
        // The title is resolved from R.string.work_experience on each click, so it matches the
        // app's current locale.
        newIntent.putExtra("TITLE", activity.getResources().getString(
                R.string.work_experience));
        activity.startActivity(newIntent);
    }
}
