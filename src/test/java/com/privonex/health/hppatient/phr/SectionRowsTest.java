package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.emergency_contact.EmergencyContactMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_condition.HealthConditionMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportDetailViewActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportsMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.MedicationMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.review_notes.ReviewNotesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.surgeries_procedures.SurgeriesProceduresMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.vaccination.VaccinationMainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.melsavel.HealthDataDashboardFragment;

/** Each row of the health record tab opens its section; a section lists the patient's items from the server. */
@RunWith(RobolectricTestRunner.class)
public class SectionRowsTest extends PhrTest {

    @Test
    public void eachRowOpensItsSection() {
        HealthDataDashboardFragment phr = phrTab();
        Class<?>[] screens = {HealthConditionMainListActivity.class, MedicationMainListActivity.class, AllergiesMainListActivity.class,
                MedicalReportsMainListActivity.class, HospitalizationListActivity.class, ConsultationLogListActivity.class,
                SurgeriesProceduresMainListActivity.class, EmergencyContactMainListActivity.class, VaccinationMainListActivity.class,
                ReviewNotesMainListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(phr.dashboardList.getListViewCustom(), i);
            assertEquals(screens[i].getName(), shadowOf(phr.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aSectionListsTheItemsOnTheServer() {
        final MedicalReportsMainListActivity reports = openSection(phrTab(), 4, MedicalReportsMainListActivity.class);
        waitUntil("the reports", new Condition() {
            public boolean holds() {
                return reports.items.size() == 1;
            }
        });
        assertEquals("Blood test", reports.items.get(0).getText());
        assertEquals("15 Jan 2024", reports.items.get(0).getSubTitle());
        tapRow(reports.listView.getListViewCustom(), 0);
        MedicalReportDetailViewActivity detail = open(reports, MedicalReportDetailViewActivity.class);
        assertEquals("Cholesterol normal", detail.notesText.getText().toString());
        assertEquals("blood-test.pdf", detail.attachmentsText.getText().toString());
    }

    @Test
    public void theMedicationsAddButtonOpensTheMedicationForm() {
        MedicationMainListActivity medications = openSection(phrTab(), 2, MedicationMainListActivity.class);
        medications.addButton.performClick();
        assertEquals(AddMedicationSingleNew.class.getName(), shadowOf((Activity) medications).getNextStartedActivity().getComponent().getClassName());
    }
}
