package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The health journal from drawer row 3: the entries by day, and a new entry written and sent. */
@RunWith(RobolectricTestRunner.class)
public class HealthJournalTest extends NotesTest {

    @Test
    public void theJournalListsTheEntriesByDayAndSendsANewOne() {
        final MySelreLor journal = openJournal();
        ListView rows = journalRows(journal);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("14 Dec 2026", ((TextView) row(rows, 0).findViewById(R.id.txtSelreLorEntryDate)).getText().toString());
        assertEquals("Slept badly, mild headache in the morning.",
                ((TextView) row(rows, 1).findViewById(R.id.txtPatientComment)).getText().toString());
        assertTrue(((TextView) row(rows, 2).findViewById(R.id.lblDocName)).getText().toString().contains("Dr. Elena Castro"));

        ((EditText) journal.findViewById(R.id.chatText)).setText("Blood pressure fine today.");
        journal.findViewById(R.id.imageViewSendOrMic).performClick();
        waitUntil("the new entry in the list", new Condition() {
            public boolean holds() {
                return journal.journalListView.getListViewCustom().getAdapter().getCount() == 7;
            }
        });
        List<Map<String, Object>> saved = notesServer("journal");
        assertEquals("Blood pressure fine today.", saved.get(saved.size() - 1).get("message"));
        assertEquals("", ((EditText) journal.findViewById(R.id.chatText)).getText().toString());
        assertEquals("Blood pressure fine today.",
                ((TextView) row(journalRows(journal), 6).findViewById(R.id.txtPatientComment)).getText().toString());
    }
}
