package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.AddHospitalizationActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationDetailActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.melsavel.HealthDataDashboardFragment;
import app.util3.AppUtils;

/** A hospital stay added, shown in the list and the detail, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationsTest extends PhrTest {

    static String shown(String ddMMyyyy) {
        return AppUtils.convertDateWithLocale(ddMMyyyy, "dd MMM yyyy", "dd-MM-yyyy");
    }

    static AddHospitalizationActivity openForm(HospitalizationListActivity list) {
        list.addButton.performClick();
        return open(list, AddHospitalizationActivity.class);
    }

    static void saved(final AddHospitalizationActivity form) {
        form.fragment.saveButton.performClick();
        waitUntil("the saved stay", new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aStayIsAddedShownEditedAndDeleted() {
        HealthDataDashboardFragment phr = phrTab();
        HospitalizationListActivity list = openSection(phr, 5, HospitalizationListActivity.class);
        AddHospitalizationActivity form = openForm(list);
        form.fragment.hospitalNameField.setText("Hospital La Paz");
        form.fragment.admissionDateField.setText(shown("02-02-2020"));
        form.fragment.dischargeDateField.setText(shown("06-02-2020"));
        form.fragment.doctorNameField.setText("Dr. Ana Torres");
        form.fragment.reasonField.setText("Pneumonia");
        saved(form);
        Map<String, Object> stored = serverItems("101", "hospitalizations").get(0);
        assertEquals("Pneumonia", stored.get("reason"));
        assertEquals("02 Feb 2020", stored.get("formattedStartDate"));

        final HospitalizationListActivity again = openSection(phr, 5, HospitalizationListActivity.class);
        waitUntil("the stay in the list", new Condition() {
            public boolean holds() {
                return again.fragment.rows.size() == 1;
            }
        });
        assertEquals("Hospital La Paz", again.fragment.rows.get(0).getText());
        tapRow(again.fragment.listView.getListViewCustom(), 0);
        final HospitalizationDetailActivity detail = open(again, HospitalizationDetailActivity.class);
        waitUntil("the detail", new Condition() {
            public boolean holds() {
                return detail.fragment.hospitalization != null;
            }
        });
        assertEquals("Dr. Ana Torres", detail.fragment.doctorText.getText().toString());
        assertEquals("Pneumonia", detail.fragment.reasonText.getText().toString());

        detail.toolbarHelper.onPrimaryActionTapped();
        AddHospitalizationActivity edit = open(detail, AddHospitalizationActivity.class);
        assertEquals("Hospital La Paz", edit.fragment.hospitalNameField.getText().toString());
        edit.fragment.reasonField.setText("Bronchitis");
        saved(edit);
        assertEquals(1, serverItems("101", "hospitalizations").size());
        assertEquals("Bronchitis", serverItems("101", "hospitalizations").get(0).get("reason"));

        detail.toolbarHelper.onSecondaryActionTapped();
        waitUntil("the detail to close", new Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals(0, serverItems("101", "hospitalizations").size());
    }

    @Test
    public void aStayWithoutReasonOrWithDatesInTheWrongOrderIsRefused() {
        HospitalizationListActivity list = openSection(phrTab(), 5, HospitalizationListActivity.class);
        AddHospitalizationActivity form = openForm(list);
        form.fragment.admissionDateField.setText(shown("06-02-2020"));
        form.fragment.dischargeDateField.setText(shown("02-02-2020"));
        form.fragment.doctorNameField.setText("A");
        form.fragment.saveButton.performClick();
        assertEquals(form.getString(R.string.error_mandatory_field_missing), form.fragment.reasonField.getValidateMessage());
        assertEquals(form.getString(R.string.err_hospitalization_doctor_name), form.fragment.doctorNameField.getValidateMessage());
        assertEquals(View.VISIBLE, form.fragment.dateErrorText.getVisibility());
        advance(500);
        assertTrue(!form.isFinishing());
        assertEquals(0, serverItems("101", "hospitalizations").size());
    }
}
