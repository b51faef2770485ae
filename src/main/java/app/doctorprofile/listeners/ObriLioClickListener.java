package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * Books a video consultation with the doctor of the profile; the booking's result comes back as 2000.
 */
public class ObriLioClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public ObriLioClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
        intent.putExtra("LOGOURL", activity.doctorModel.getLogoUrl());
        intent.putExtra("TYPE", "VIDEO_CONSULTATION");
        intent.putExtra("DOCTOR_UUID", activity.doctorModel.getUuid());
        intent.putExtra("FROM", "DoctorsProfile");
        intent.putExtra("serviceId", "");
        intent.putExtra("locationID", "");
        activity.startActivityForResult(intent, 2000);
    }
}
