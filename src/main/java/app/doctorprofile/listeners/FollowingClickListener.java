package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowing;

/**
 * Opens the profiles the doctor follows.
 */
public class FollowingClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public FollowingClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DoctorsProfileFollowing.class);
        intent.putExtra("NODE_ID", activity.nodeId);
        activity.startActivity(intent);
    }
}
