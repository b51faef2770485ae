package app.doctorprofile.listeners;

import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * A tap on the doctor's recommenders count; the list of recommenders is not part of this program, so it
 * opens nothing.
 */
public class RecommendedClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public RecommendedClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
