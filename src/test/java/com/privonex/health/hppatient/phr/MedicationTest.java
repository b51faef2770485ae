package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.MedicationMainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.melsavel.HealthDataDashboardFragment;

/** A medication with its form, strength and a dosage saved from the medications list. */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest extends PhrTest {

    static AddMedicationSingleNew openForm(MedicationMainListActivity medications) {
        medications.addButton.performClick();
        return open(medications, AddMedicationSingleNew.class);
    }

    @Test
    public void aMedicationWithADosageIsSaved() {
        HealthDataDashboardFragment phr = phrTab();
        final AddMedicationSingleNew form = openForm(openSection(phr, 2, MedicationMainListActivity.class));
        form.nameInput.setText("Ibuprofen");
        form.formListView.container.getChildAt(1).performClick();
        assertEquals("2", form.dosageFormCode);
        form.strengthInput.setText("400");
        form.quantityInput.setText("1");
        form.frequencyDropDown.select(form.frequencyDropDown.items.get(1));
        form.whenDropDown.select(form.whenDropDown.items.get(2));
        form.addDosageButton.performClick();
        assertEquals(1, form.dosageModels.size());

        form.titleBar.onPrimaryActionTapped();
        waitUntil("the saved medication", new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, Object> stored = serverItems("101", "medications").get(2);
        assertEquals("Ibuprofen", stored.get("name"));
        assertEquals("2", stored.get("dosageForm"));
        assertEquals("400,2", stored.get("dosageStrength"));
        assertTrue(String.valueOf(stored.get("medicineDosage")).contains("Twice a day"));

        final MedicationMainListActivity medications = openSection(phr, 2, MedicationMainListActivity.class);
        waitUntil("the new medication in the list", new Condition() {
            public boolean holds() {
                return medications.items.size() == 3;
            }
        });
        assertEquals("Ibuprofen", medications.items.get(2).getText());
    }

    @Test
    public void aMedicationWithoutNameOrADosageWithoutQuantityIsRefused() {
        AddMedicationSingleNew form = openForm(openSection(phrTab(), 2, MedicationMainListActivity.class));
        form.addDosageButton.performClick();
        assertEquals(form.getString(R.string.error_text_mandatory_field), form.quantityInput.getValidateMessage());
        assertEquals(0, form.dosageModels.size());
        form.titleBar.onPrimaryActionTapped();
        assertEquals(form.getString(R.string.error_mandatory_field_missing), form.nameInput.getValidateMessage());
        advance(500);
        assertTrue(!form.isFinishing());
        assertEquals(2, serverItems("101", "medications").size());
    }
}
