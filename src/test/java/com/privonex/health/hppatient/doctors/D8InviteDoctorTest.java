package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * D8: inviting one's own doctor from the choice of whom to ask (the care plan dashboard's ask
 * button): a search that finds nobody offers the invite.
 */
@RunWith(RobolectricTestRunner.class)
public class D8InviteDoctorTest extends DoctorsTest {

    /** Opens the choice from the dashboard and searches for a specialisation no doctor has. */
    static SelectDoctorMainList searchNobody() {
        SelectDoctorMainList screen = D6SelectDoctorTest.open();
        D6SelectDoctorTest.search(screen, "neurolog", 0);
        return screen;
    }

    @Test
    public void aSearchThatFindsNobodyOffersTheInvite() {
        SelectDoctorMainList screen = searchNobody();
        assertEquals(View.VISIBLE, screen.doctorList.infoLayout.getVisibility());
        assertEquals("No doctors found", screen.doctorList.infoLayout.headerText.getText().toString());
        assertEquals(View.VISIBLE, screen.doctorList.getDoActionButtonVList().getVisibility());
        assertEquals("Invite a doctor", screen.doctorList.getDoActionButtonVList().getText().toString());

        // Clearing the search brings the doctors back and hides the empty case.
        ((TextView) screen.findViewById(R.id.toolbarSearchField)).setText("");
        assertEquals(View.GONE, screen.doctorList.infoLayout.getVisibility());
        assertEquals(2, layOut(screen.doctorList.getListViewCustom()).getChildCount());
    }
}
