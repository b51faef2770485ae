package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D6: choosing whom to ask (the care plan dashboard's ask button opens it for questions; the test
 * opens it as that button does, once signed in): the doctors who answer questions, searched, the
 * one picked goes back to the asking screen, or the central Q&A panel does.
 */
@RunWith(RobolectricTestRunner.class)
public class D6SelectDoctorTest extends DoctorsTest {

    static SelectDoctorMainList open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDoctorMainList.class).putExtra("FROM", "QUESTIONS");
        final SelectDoctorMainList screen = start(intent);
        waitUntil("the doctors who answer questions", new Condition() {
            public boolean holds() {
                return screen.doctors.size() == 2;
            }
        });
        return screen;
    }

    @Test
    public void aSearchedDoctorIsChosen() {
        signIn(LAURA);
        final SelectDoctorMainList screen = open();
        assertEquals("Dr. Elena Castro", screen.doctors.get(0).getDrName());

        screen.findViewById(R.id.toolbarSearch).performClick();
        TextView field = screen.findViewById(R.id.toolbarSearchField);
        field.setText("dermatolog");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", new Condition() {
            public boolean holds() {
                return screen.adapter.hasMore && screen.doctors.size() == 1;
            }
        });
        ListView list = layOut(screen.doctorList.getListViewCustom());
        assertEquals("Dr. Sofia Navarro", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1984, shadowOf(screen).getResultCode());
        assertEquals(SOFIA, shadowOf(screen).getResultIntent().getStringExtra("ORGANIZATIONID"));
    }

    @Test
    public void theCentralPanelIsChosen() {
        signIn(LAURA);
        SelectDoctorMainList screen = open();
        screen.bottomBar.performClick();
        assertEquals(1984, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CENTERPANEL", false));
    }
}
