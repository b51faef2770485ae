package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.AddMedicalReportActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportsMainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import app.melsavel.HealthDataDashboardFragment;

/** A medical report with an attachment saved from the reports list. */
@RunWith(RobolectricTestRunner.class)
public class MedicalReportTest extends PhrTest {

    static AddMedicalReportActivity openForm(MedicalReportsMainListActivity reports) {
        reports.addButton.performClick();
        return open(reports, AddMedicalReportActivity.class);
    }

    @Test
    public void aReportWithAnAttachmentIsSaved() {
        HealthDataDashboardFragment phr = phrTab();
        final AddMedicalReportActivity form = openForm(openSection(phr, 4, MedicalReportsMainListActivity.class));
        form.nameEditText.setText("X-ray");
        form.resultsEditText.setText("No fracture");
        form.testedAtEditText.setText("Clinica Central");

        form.fileUploadView.attachButton.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil("the uploaded attachment", new Condition() {
            public boolean holds() {
                return form.fileUploadView.getAttachImages().size() == 1;
            }
        });

        form.saveButton.performClick();
        waitUntil("the saved report", new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, Object> stored = serverItems("101", "medicalTests").get(1);
        assertEquals("No fracture", stored.get("testResults"));
        assertEquals(1, ((List<?>) stored.get("attachments")).size());

        final MedicalReportsMainListActivity reports = openSection(phr, 4, MedicalReportsMainListActivity.class);
        waitUntil("the new report in the list", new Condition() {
            public boolean holds() {
                return reports.items.size() == 2;
            }
        });
        assertEquals("X-ray", reports.items.get(1).getText());
    }

    @Test
    public void aReportWithoutNameIsRefused() {
        AddMedicalReportActivity form = openForm(openSection(phrTab(), 4, MedicalReportsMainListActivity.class));
        form.saveButton.performClick();
        assertEquals(form.getString(R.string.error_mandatory_field_missing), form.nameEditText.getValidateMessage());
        advance(500);
        assertTrue(!form.isFinishing());
        assertEquals(1, serverItems("101", "medicalTests").size());
    }
}
