package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;
import com.privonex.health.hppatient.monitoring.MonitoringDashboardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing whom to ask (the care plan dashboard's ask button opens it for questions): the
 * doctors who answer questions, searched, the one picked goes back to the asking screen, or the
 * central Q&A panel does.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDoctorTest extends DoctorsTest {

    /** Signs Laura in and taps the care plan dashboard's ask button; the choice lists the doctors who answer questions. */
    static SelectDoctorMainList open() {
        NewRemoteMonitoringOnDashboard dashboard = MonitoringDashboardTest.openDashboard();
        dashboard.askQuestionButton.performClick();
        return listsDoctors(open(dashboard, SelectDoctorMainList.class));
    }

    /** The doctor choice once it lists the two doctors who answer questions. */
    public static SelectDoctorMainList listsDoctors(final SelectDoctorMainList screen) {
        waitUntil("the doctors who answer questions", new Condition() {
            public boolean holds() {
                return screen.doctors.size() == 2;
            }
        });
        return screen;
    }

    /** Types the text into the toolbar's search field, submits it and waits for its reply with so many doctors. */
    static void search(final SelectDoctorMainList screen, String text, final int found) {
        screen.findViewById(R.id.toolbarSearch).performClick();
        TextView field = screen.findViewById(R.id.toolbarSearchField);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search for " + text, new Condition() {
            public boolean holds() {
                return screen.adapter.hasMore && screen.doctors.size() == found;
            }
        });
    }

    @Test
    public void aSearchedDoctorIsChosen() {
        final SelectDoctorMainList screen = open();
        assertEquals("Dr. Elena Castro", screen.doctors.get(0).getDrName());

        search(screen, "dermatolog", 1);
        ListView list = layOut(screen.doctorList.getListViewCustom());
        assertEquals("Dr. Sofia Navarro", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1984, shadowOf(screen).getResultCode());
        assertEquals(SOFIA, shadowOf(screen).getResultIntent().getStringExtra("ORGANIZATIONID"));
    }

    @Test
    public void theCentralPanelIsChosen() {
        SelectDoctorMainList screen = open();
        screen.bottomBar.performClick();
        assertEquals(1984, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CENTERPANEL", false));
    }
}
