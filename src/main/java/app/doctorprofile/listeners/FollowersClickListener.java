package app.doctorprofile.listeners;

import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * A tap on the doctor's followers count; the list of followers is not part of this program, so it
 * opens nothing.
 */
public class FollowersClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public FollowersClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
