/*
 * Starts a video-visit booking for one practice location of the parent PracticeLocationAdapter. It
 * sends the same extras as AppointmentClickListener, except that TYPE is the adapter's videoType.
 * The adapter sets it on a location's video button only when the doctor's flag, the preference
 * toggle and the branch metadata all allow video consultations. Every value, including the
 * location at position, is read from the adapter at click time.
 */
package belmevex.adapters;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class VideoAppointmentClickListener implements View.OnClickListener {
    public final PracticeLocationAdapter parentAdapter;
    public final int position;

    public VideoAppointmentClickListener(PracticeLocationAdapter parentAdapter, int position) {
        this.parentAdapter = parentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentAdapter.baseActivity, BookNewAppointmentUpdated.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(parentAdapter.baseActivity));
        intent.putExtra("LOGOURL", parentAdapter.doctor.getLogoUrl());
        intent.putExtra("TYPE", parentAdapter.videoType);
        intent.putExtra("ASK_CLICK_FROM", "my doctors");
        intent.putExtra("FROM", "DoctorListRNClass");
        intent.putExtra("DOCTOR_UUID", parentAdapter.doctor.getUuid());
        intent.putExtra("practiceLocation", parentAdapter.locations.get(position).getVpname());
        intent.putExtra("serviceId", "");
        intent.putExtra("locationID", parentAdapter.locations.get(position).getBranchId());
        parentAdapter.baseActivity.startActivity(intent);
    }
}
