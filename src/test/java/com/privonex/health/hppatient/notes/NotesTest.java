package com.privonex.health.hppatient.notes;

import android.view.View;
import android.widget.ListView;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/** Steps the notes and journal tests share: the journal opened from the drawer, and this part's records on the server. */
public abstract class NotesTest extends HomeTest {

    /** Signs in and opens the health journal from drawer row 3, once its entries have loaded. */
    public static MySelreLor openJournal() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 3);
        return journalLoaded(open(home, MySelreLor.class));
    }

    public static MySelreLor journalLoaded(final MySelreLor journal) {
        waitUntil("the journal entries", new Condition() {
            public boolean holds() {
                return journal.journalListView.getListViewCustom().getAdapter() != null;
            }
        });
        return journal;
    }

    /**
     * Signs in and opens the consultation log as the health record tab's consultation-notes row
     * does (row 6 of HealthDataDashboardFragment starts this intent, with no extras; that tab's
     * rows are wired by another part of the work, so the test starts the intent the row builds).
     */
    public static ConsultationLogListActivity openConsultationLog() {
        MelsaVelHome home = signIn(LAURA);
        final ConsultationLogListActivity log = start(new Intent(home, ConsultationLogListActivity.class));
        waitUntil("the consultation notes", new Condition() {
            public boolean holds() {
                return !log.listFragment.encounterItems.isEmpty();
            }
        });
        return log;
    }

    /** The consultation log's list laid out, so that its rows exist. */
    public static RecyclerView logRows(ConsultationLogListActivity log) {
        RecyclerView list = log.listFragment.listView.getRecyclerViewCustom();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The journal list laid out, so that its rows exist. */
    public static ListView journalRows(MySelreLor journal) {
        return layOut(journal.journalListView.getListViewCustom());
    }

    /** The row view of this position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** This part's records on the stand-in server (its seed-notes.json, as changed since). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> notesServer(String name) {
        try {
            Method data = Class.forName("standin.NotesAndJournalApi").getDeclaredMethod("data");
            data.setAccessible(true);
            return (List<Map<String, Object>>) ((Map<String, Object>) data.invoke(null)).get(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
