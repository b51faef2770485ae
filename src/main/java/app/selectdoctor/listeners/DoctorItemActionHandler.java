package app.selectdoctor.listeners;

import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import app.selectdoctor.adapter.DoctorListAdapter;

/**
 * Binds the doctor item listener to its activity. The interface declares no methods.
 */
public class DoctorItemActionHandler implements DoctorListAdapter.DoctorItemListener {
    public final SelectDoctorMainList activity;

    public DoctorItemActionHandler(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }
}
