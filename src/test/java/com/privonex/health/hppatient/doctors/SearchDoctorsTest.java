package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The doctor search from the home toolbar: the organisation's providers, then those found by name or by specialisation. */
@RunWith(RobolectricTestRunner.class)
public class SearchDoctorsTest extends DoctorsTest {

    /** Types the text into the toolbar's search field, submits it and waits for its one result. */
    static void search(final SearchDoctorList screen, String text, final String first) {
        screen.findViewById(R.id.toolbarSearch).performClick();
        TextView field = screen.findViewById(R.id.toolbarSearchField);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search for " + text, new Condition() {
            public boolean holds() {
                return screen.doctorAdapter.loaded && screen.doctors.size() == 1 && first.equals(screen.doctors.get(0).getDrName());
            }
        });
    }

    @Test
    public void byNameAndBySpecialisation() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabBlog);
        home.toolbarBuilder.onPrimaryActionTapped();
        final SearchDoctorList screen = start(waitForStart(home, SearchDoctorList.class));
        waitUntil("the organisation's providers", new Condition() {
            public boolean holds() {
                return screen.doctors.size() == 3;
            }
        });
        // By specialisation (the default): the cardiologist.
        search(screen, "cardio", "Dr. Miguel Ortega");
        ListView list = layOut(screen.doctorList.getListViewCustom());
        assertEquals("Dr. Miguel Ortega", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());

        screen.nameRadioButton.performClick();
        search(screen, "navarro", "Dr. Sofia Navarro");
        assertEquals("Dermatologist", screen.doctors.get(0).getDesignation());
    }
}
