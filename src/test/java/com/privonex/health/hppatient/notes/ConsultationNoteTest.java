package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

/** A consultation note's detail: summary, medicines, lab orders, bill, and the summary PDF handed to the browser. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationNoteTest extends NotesTest {

    static LogConsultationDetal openNote(int position) {
        ConsultationLogListActivity log = openConsultationLog();
        logRows(log).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reportBase).performClick();
        final LogConsultationDetal detail = open(log, LogConsultationDetal.class);
        waitUntil("the note's summary", () -> detail.subScreenView.getVisibility() == View.VISIBLE);
        return detail;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theNoteShowsItsSummaryMedicinesAndLabOrdersAndOpensThePdf() throws Exception {
        final LogConsultationDetal detail = openNote(1);
        assertEquals("Clinic Consultation", text(detail.getWindow().getDecorView(), R.id.textViewReportTitle));
        assertEquals("Dr. Elena Castro @ Central Health Clinic", text(detail.getWindow().getDecorView(), R.id.textViewSubTitle));
        assertEquals("Headache and poor sleep for two weeks.", text(detail.getWindow().getDecorView(), R.id.textViewResonForConsultation));
        assertEquals("Tension headache. Sleep hygiene advised; paracetamol when needed.", text(detail.getWindow().getDecorView(), R.id.textViewClinicalSummary));
        assertEquals(1, detail.historyBaseLinear.getChildCount());
        assertEquals(1, detail.prescriptionBase.getChildCount());
        assertTrue(text(detail.prescriptionBase.getChildAt(0), R.id.textViewNotesDate).startsWith("Paracetamol"));
        assertTrue(text(detail.prescriptionBase.getChildAt(0), R.id.textViewNotesText).contains("1 tablet every 8 hours"));
        assertEquals(1, detail.goalsContainer.getChildCount());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.textViewTotalAmount).startsWith("EUR 40"));
        waitUntil("the lab orders", () -> detail.labBase.getChildCount() == 1);
        View lab = detail.labBase.getChildAt(0);
        assertEquals("Complete blood count", text(lab, R.id.textViewTextName));
        assertEquals("Routine", text(lab, R.id.textViewPriority));
        assertEquals("Rule out anaemia", text(lab, R.id.textViewSub));
        assertEquals(View.VISIBLE, detail.labOrderLabelBase.getVisibility());

        detail.titleBar.secondaryActionIcon.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String link = browser.getDataString();
        assertTrue(link, link.startsWith(StandInServer.HOST + "/api/logConsultationClientApi/logConsultationSummaryPdfLink/7001?token="));
        HttpURLConnection pdf = (HttpURLConnection) new URL(link).openConnection();
        assertEquals("application/pdf", pdf.getContentType());
        InputStream in = pdf.getInputStream();
        byte[] head = new byte[5];
        assertEquals(5, in.read(head));
        in.close();
        assertEquals("%PDF-", new String(head, "ISO-8859-1"));
    }

    @Test
    public void aDraftNoteWithoutLabOrdersShowsNoLabSectionAndNoClinicalSummary() {
        LogConsultationDetal detail = openNote(3);
        assertEquals(View.VISIBLE, detail.draftLayout.getVisibility());
        assertEquals(View.GONE, detail.clinicalSummaryBase.getVisibility());
        assertEquals(View.GONE, detail.labOrderLabelBase.getVisibility());
        assertEquals(View.GONE, detail.prescriptionsLabelBase.getVisibility());
        assertEquals(0, detail.labBase.getChildCount());
    }
}
