package app.selectdoctor.listeners;

import android.content.Intent;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;

import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import app.selectdoctor.adapter.DoctorListAdapter;

/**
 * Binds the doctor item listener to its activity: the picked doctor's organisation goes back to
 * the screen that asked, as the central Q&A panel's choice does.
 */
public class DoctorItemActionHandler implements DoctorListAdapter.DoctorItemListener {
    public final SelectDoctorMainList activity;

    public DoctorItemActionHandler(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onDoctorSelected(int position) {
        DoctorModelUpdated doctor = activity.adapter.doctors.get(position);
        Intent intent = new Intent();
        intent.putExtra("ORGANIZATIONID", doctor.getOrganizationId() != null ? doctor.getOrganizationId() : PreferenceStore.getOrganizationUuid(activity));
        activity.setResult(activity.defaultYear, intent);
        activity.finish();
    }
}
