package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * Opens the full list of the doctor's testimonials, with the same ARRAY and TITLE extras as the other
 * profile list listeners.
 */
public class ViewAllTestimonialsClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public ViewAllTestimonialsClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DoctorProfileDetailFullListView.class);
        intent.putExtra("ARRAY", activity.testimonialItems);
        intent.putExtra("TITLE", activity.getResources().getString(R.string.doctors_profile_testimonials));
        activity.startActivity(intent);
    }
}
