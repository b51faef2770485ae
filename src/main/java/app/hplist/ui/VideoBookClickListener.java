package app.hplist.ui;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * Books a video consultation with the provider shown. No location is chosen yet, so the booking offers the provider's
 * locations for the service.
 */
public class VideoBookClickListener implements View.OnClickListener {
    public final HpDetailsActivity activity;

    public VideoBookClickListener(HpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
        intent.putExtra("LOGOURL", activity.doctorModel != null ? activity.doctorModel.getLogoUrl() : "");
        intent.putExtra("TYPE", activity.obriLioType);
        intent.putExtra("ASK_CLICK_FROM", "my doctors");
        intent.putExtra("FROM", "DoctorListRNClass");
        intent.putExtra("DOCTOR_UUID", activity.doctorUuid);
        intent.putExtra("practiceLocation", "");
        intent.putExtra("serviceId", "");
        intent.putExtra("locationID", "");
        activity.startActivity(intent);
    }
}
