package app.hplist.ui;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * Books a video consultation with the provider at one of the practice locations listed. position indexes the screen's locations.
 */
public class LocationVideoClickListener implements View.OnClickListener {
    public final HpDetailsActivity activity;
    public final int position;

    public LocationVideoClickListener(HpDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
        intent.putExtra("LOGOURL", activity.doctorModel.getLogoUrl());
        intent.putExtra("TYPE", activity.obriLioType);
        intent.putExtra("ASK_CLICK_FROM", "my doctors");
        intent.putExtra("FROM", "DoctorListRNClass");
        intent.putExtra("DOCTOR_UUID", activity.doctorModel.getUuid());
        intent.putExtra("practiceLocation", activity.locations.get(position).getVpname());
        intent.putExtra("serviceId", "");
        intent.putExtra("locationID", activity.locations.get(position).getBranchId());
        activity.startActivity(intent);
    }
}
