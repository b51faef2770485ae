package app.patient.android.common.modules.profile.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.MyHealthProfileMain;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.emergency_contact.EmergencyContactMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_condition.HealthConditionMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportsMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.MedicationMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.review_notes.ReviewNotesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.surgeries_procedures.SurgeriesProceduresMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.vaccination.VaccinationMainListActivity;
import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

/**
 * A row of the older health record menu opens its section, by the row's id (as the health record
 * tab does; 11 is the prescriptions).
 */
public class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final MyHealthProfileMain activity;

    public ProfileItemClickListener(MyHealthProfileMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class<?>[] screens = {null, HealthConditionMainListActivity.class, MedicationMainListActivity.class, AllergiesMainListActivity.class,
                MedicalReportsMainListActivity.class, HospitalizationListActivity.class, ConsultationLogListActivity.class,
                SurgeriesProceduresMainListActivity.class, EmergencyContactMainListActivity.class, VaccinationMainListActivity.class,
                ReviewNotesMainListActivity.class, PrescriptionsMainListActivity.class};
        int itemId = activity.profileItems.get(position).getItemId();
        if (itemId > 0 && itemId < screens.length) {
            activity.startActivity(new Intent(activity, screens[itemId]));
        }
    }
}
