package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsDetailsActivity;
import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The patient's prescriptions and one prescription's doctor, date, signature, medicines and PDF. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest extends NotesTest {

    /**
     * Signs in and opens the prescription list. No line of the first commit starts this screen,
     * so it is reached by its intent.
     */
    static PrescriptionsMainListActivity openPrescriptions() {
        MelsaVelHome home = signIn(LAURA);
        final PrescriptionsMainListActivity list = start(new Intent(home, PrescriptionsMainListActivity.class));
        waitUntil("the prescriptions", () -> !list.prescriptionList.isEmpty());
        return list;
    }

    static PrescriptionsDetailsActivity openPrescription(int position) {
        PrescriptionsMainListActivity list = openPrescriptions();
        ListView rows = layOut(list.listView.getListViewCustom());
        assertEquals(2, rows.getAdapter().getCount());
        rows.getChildAt(position).performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        return start(detail);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theListOpensAPrescriptionWithItsDoctorSignatureMedicinesAndPdf() {
        PrescriptionsMainListActivity list = openPrescriptions();
        ListView rows = layOut(list.listView.getListViewCustom());
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Paracetamol 500 mg, Omeprazole 20 mg", text(rows.getChildAt(0), R.id.txtMedicines));
        assertEquals("Dr. Elena Castro", text(rows.getChildAt(0), R.id.txtDoctor));
        assertEquals("10 Dec 2026 10:30 AM", text(rows.getChildAt(0), R.id.txtPrescriptionDate));

        rows.getChildAt(0).performClick();
        PrescriptionsDetailsActivity detail = start(shadowOf(list).getNextStartedActivityForResult().intent);
        View screen = detail.getWindow().getDecorView();
        assertEquals(detail.getString(R.string.Prescribed_by) + " : Dr. Elena Castro", text(screen, R.id.txtDoctor));
        assertEquals(detail.getString(R.string.pr_prescribedon) + " : 10 Dec 2026 10:30 AM", text(screen, R.id.txtDate));
        assertEquals(2, detail.listView.getAdapter().getCount());
        View omeprazole = detail.listView.getAdapter().getView(1, null, detail.listView);
        assertEquals("Omeprazole 20 mg", text(omeprazole, R.id.txtMedicineName));
        assertTrue(text(omeprazole, R.id.txtDates).endsWith(detail.getString(R.string.pr_long_term)));
        assertTrue(detail.signatureImage.imageUrl.startsWith(StandInServer.HOST + "/api/files/"));

        assertEquals(View.VISIBLE, detail.headerBar.secondaryActionIcon.getVisibility());
        detail.headerBar.secondaryActionIcon.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(detail.prescriptionModel.getPdflink(), browser.getDataString());
        assertTrue(browser.getDataString().startsWith(StandInServer.HOST + "/api/files/"));
    }

    @Test
    public void aPrescriptionWithoutPdfHasNoDownloadIcon() {
        PrescriptionsDetailsActivity detail = openPrescription(1);
        assertEquals("Bisoprolol 2.5 mg", text(detail.listView.getAdapter().getView(0, null, detail.listView), R.id.txtMedicineName));
        assertEquals(View.GONE, detail.headerBar.secondaryActionIcon.getVisibility());
    }
}
