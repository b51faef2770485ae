package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AddAllergyActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergyDetailViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The allergy list, the allergy form with its medication drop-down, the detail with its change history. */
@RunWith(RobolectricTestRunner.class)
public class AllergiesTest extends PhrTest {

    static AllergiesMainListActivity openAllergies() {
        final AllergiesMainListActivity list = openSection(phrTab(), 3, AllergiesMainListActivity.class);
        waitUntil("the allergies", new Condition() {
            public boolean holds() {
                return list.allergies.size() == 1;
            }
        });
        return list;
    }

    static AddAllergyActivity openForm(Activity from, Intent intent) {
        final AddAllergyActivity form = start(intent);
        waitUntil("the medications in the drop-down", new Condition() {
            public boolean holds() {
                return form.medicationDropDown.items.size() == 2;
            }
        });
        return form;
    }

    static Intent saved(final AddAllergyActivity form) {
        form.saveButton.performClick();
        waitUntil("the saved allergy", new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    @Test
    public void anAllergyIsAddedWithItsMedication() {
        final AllergiesMainListActivity list = openAllergies();
        assertEquals("Pollen", list.allergies.get(0).getText());
        list.addButton.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        AddAllergyActivity form = openForm(list, add);
        form.nameOfAllergy.setText("Penicillin");
        form.triggeredBy.setText("Antibiotics");
        form.reaction.setText("Rash");
        form.firstDiagnosedOn.setText("02 Feb 2020");
        form.medicationDropDown.select(form.medicationDropDown.items.get(0));
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, saved(form));
        waitUntil("the new allergy in the list", new Condition() {
            public boolean holds() {
                return list.allergies.size() == 2;
            }
        });
        assertEquals("Penicillin", list.allergies.get(1).getText());
        Map<String, Object> stored = serverItems("101", "allergies").get(1);
        assertEquals("Rash", stored.get("reaction"));
        assertEquals("feb", String.valueOf(stored.get("diagnosedMonth")).toLowerCase());
        assertEquals("Salbutamol", ((Map<?, ?>) ((List<?>) stored.get("medications")).get(0)).get("name"));
    }

    @Test
    public void anEditIsKeptInTheHistoryAndADeleteRemovesTheAllergy() {
        AllergiesMainListActivity list = openAllergies();
        tapRow(list.allergyListView.getListViewCustom(), 0);
        final AllergyDetailViewActivity detail = open(list, AllergyDetailViewActivity.class);
        assertEquals("Sneezing", detail.reactionText.getText().toString());
        assertEquals(1, detail.medications.size());
        assertEquals(View.GONE, detail.historyLayout.getVisibility());

        detail.titleBar.onPrimaryActionTapped();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        AddAllergyActivity form = openForm(detail, edit);
        assertEquals("Pollen", form.nameOfAllergy.getText().toString());
        assertEquals("10 Apr 2021", form.firstDiagnosedOn.getText().toString());
        form.reaction.setText("Itchy eyes");
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, saved(form));
        waitUntil("the change history", new Condition() {
            public boolean holds() {
                return detail.historyLayout.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Itchy eyes", detail.reactionText.getText().toString());
        String former = ((TextView) ((android.view.ViewGroup) detail.historyController.baseView).getChildAt(0)).getText().toString();
        assertTrue(former, former.contains("Sneezing"));
        assertEquals(1, serverItems("101", "allergies").size());
        assertEquals("Itchy eyes", serverItems("101", "allergies").get(0).get("reaction"));

        detail.titleBar.onSecondaryActionTapped();
        waitUntil("the detail to close", new Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals(0, serverItems("101", "allergies").size());
    }

    @Test
    public void anAllergyWithoutNameOrWithAMedicationTwiceIsRefused() {
        AllergiesMainListActivity list = openAllergies();
        list.addButton.performClick();
        AddAllergyActivity form = openForm(list, shadowOf(list).getNextStartedActivity());
        form.medicationDropDown.select(form.medicationDropDown.items.get(1));
        form.medicationDropDown.select(form.medicationDropDown.items.get(1));
        assertEquals(form.getString(R.string.info_medication_duplication), ShadowToast.getTextOfLatestToast());
        assertEquals(1, form.medications.size());
        form.saveButton.performClick();
        assertEquals(form.getString(R.string.error_mandatory_field_missing), form.nameOfAllergy.getValidateMessage());
        advance(500);
        assertTrue(!form.isFinishing());
        assertEquals(1, serverItems("101", "allergies").size());
    }
}
