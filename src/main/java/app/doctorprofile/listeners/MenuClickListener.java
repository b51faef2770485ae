package app.doctorprofile.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * The toolbar's menu callbacks on the doctor's profile; the profile has no menu of its own.
 */
public class MenuClickListener implements ToolbarHelper.CreditsDialogListener {
    public final DoctorsProfile activity;

    public MenuClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }
}
