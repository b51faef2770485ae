package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.consultation.dialogs.InviteDoctorDialog;

/**
 * Inviting one's own doctor from the choice of whom to ask (the care plan dashboard's ask
 * button): a search that finds nobody offers the invite; the server keeps the invite and the
 * doctor search lists it back; one with neither e-mail nor phone is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteDoctorTest extends DoctorsTest {

    /** Opens the choice from the dashboard and searches for a specialisation no doctor has. */
    static SelectDoctorMainList searchNobody() {
        SelectDoctorMainList screen = SelectDoctorTest.open();
        SelectDoctorTest.search(screen, "neurolog", 0);
        return screen;
    }

    /** Taps the empty search's invite button and sends the invite with these details. */
    static InviteDoctorDialog invite(SelectDoctorMainList screen, String name, String email, String phone) {
        screen.doctorList.getDoActionButtonVList().performClick();
        InviteDoctorDialog dialog = (InviteDoctorDialog) ShadowDialog.getLatestDialog();
        dialog.nameField.setText(name);
        dialog.emailField.setText(email);
        dialog.phoneField.setText(phone);
        dialog.positiveButton.performClick();
        return dialog;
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

    @Test
    public void theInvitedDoctorIsKeptAndListedBack() {
        final InviteDoctorDialog dialog = invite(searchNobody(), "Dr. Pedro Alonso", "pedro.alonso@example.com", "");
        waitUntil("the invite taken", new Condition() {
            public boolean holds() {
                return !dialog.isShowing();
            }
        });
        assertTrue(dialog.confirmed);
        assertEquals("Your doctor is invited", ShadowToast.getTextOfLatestToast());

        // The doctor search from home lists the organisation's three providers, then the invite.
        MelsaVelHome home = MelsaVelHome.instance;
        tapTab(home, R.id.tabBlog);
        home.toolbarBuilder.onPrimaryActionTapped();
        final SearchDoctorList search = open(home, SearchDoctorList.class);
        waitUntil("the providers and the invited doctor", new Condition() {
            public boolean holds() {
                return search.doctors.size() == 4;
            }
        });
        assertEquals("pedro.alonso@example.com", search.doctors.get(3).getDoctorEmail());
        ListView list = layOut(search.doctorList.getListViewCustom());
        assertEquals("Dr. Pedro Alonso", ((TextView) list.getChildAt(3).findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void anInviteWithNeitherEmailNorPhoneIsRefused() {
        final InviteDoctorDialog dialog = invite(searchNobody(), "Dr. Pedro Alonso", "", "");
        waitUntil("the refusal", new Condition() {
            public boolean holds() {
                return "Give your doctor's e-mail or phone number.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(dialog.isShowing());
        assertFalse(dialog.confirmed);
    }
}
