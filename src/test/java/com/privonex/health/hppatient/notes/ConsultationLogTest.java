package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The consultation log: the patient's notes by day, newest first, with doctor, place, payment and draft state. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationLogTest extends NotesTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLogListsThePatientsNotesByDayAndOpensOne() {
        ConsultationLogListActivity log = openConsultationLog();
        RecyclerView rows = logRows(log);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("10 Dec 2026", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.textViewAllergyTitle));
        View note = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Laura Martin", text(note, R.id.textViewReportTitle));
        assertEquals("Clinic Consultation @ Central Health Clinic", text(note, R.id.textViewSubTitle));
        assertEquals(log.getString(R.string.log_postesd_by_care_team) + " Dr. Elena Castro @ 10:15 AM", text(note, R.id.textViewCreatedBy));
        assertEquals(log.getString(R.string.payment_payment_status_paid), text(note, R.id.txtPaymentStatus));
        assertEquals(View.GONE, note.findViewById(R.id.lytIsDraft).getVisibility());
        View draft = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, draft.findViewById(R.id.lytIsDraft).getVisibility());
        assertEquals(log.getString(R.string.payment_payment_status_unpaid), text(draft, R.id.txtPaymentStatus));

        // The filter button of the first commit has no action: the list stays as it is.
        log.findViewById(R.id.imageViewFilterButtonBase).performClick();
        assertEquals(4, rows.getAdapter().getItemCount());

        note.findViewById(R.id.reportBase).performClick();
        LogConsultationDetal detail = open(log, LogConsultationDetal.class);
        assertEquals("7001", ((EncounterAdapterModel) detail.getIntent().getSerializableExtra("MODEL")).getEncounter().getId());
    }

    @Test
    public void reachingTheEndOfAPageAsksForTheNextOne() {
        for (int k = 0; k < 30; k++) {
            Map<String, Object> e = new HashMap<>();
            e.put("id", "80" + (10 + k));
            e.put("uuid", "c1000000-0000-4000-8000-0000000080" + (10 + k));
            e.put("userId", "101");
            e.put("typeTxt", "Medical Report Review");
            e.put("employeeId", "301");
            e.put("created", "2026-11-" + (10 + k % 20) + "T09:00:00");
            e.put("publishStatus", "PUBLISHED");
            e.put("paymentStatus", 2);
            notesServer("encounters").add(e);
        }
        ConsultationLogListActivity log = openConsultationLog();
        assertEquals(24, notes(log));
        RecyclerView rows = logRows(log);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        logRows(log);
        waitUntil("the next page", () -> notes(log) == 32);
    }

    static int notes(ConsultationLogListActivity log) {
        int notes = 0;
        for (EncounterAdapterModel row : log.listFragment.encounterItems) {
            notes += row.getViewType();
        }
        return notes;
    }
}
