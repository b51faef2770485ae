package app.doctorprofile.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * The toolbar's back on the doctor's profile closes it.
 */
public class BackClickListener implements ToolbarHelper.ActivityCallback {
    public final DoctorsProfile activity;

    public BackClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
