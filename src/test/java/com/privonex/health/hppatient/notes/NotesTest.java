package com.privonex.health.hppatient.notes;

import android.view.View;
import android.widget.ListView;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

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
            Field storeField = StandInServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(null);
            Field parts = store.getClass().getDeclaredField("parts");
            parts.setAccessible(true);
            Map<String, Object> notes = (Map<String, Object>) ((Map<String, Object>) parts.get(store)).get("notes");
            return notes == null ? null : (List<Map<String, Object>>) notes.get(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
