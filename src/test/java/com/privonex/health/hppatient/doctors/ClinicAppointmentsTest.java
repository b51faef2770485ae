package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.appointments.list.AppointmentsListFragment;

/** The clinic appointments tab lists them from the server, a new booking among them, and a pull to refresh loads them again. */
@RunWith(RobolectricTestRunner.class)
public class ClinicAppointmentsTest extends DoctorsTest {

    static Condition shows(final AppointmentsListFragment list, final int rows) {
        return new Condition() {
            public boolean holds() {
                return list.appointments.size() == rows && !list.isLoading;
            }
        };
    }

    @Test
    public void theTabListsThemWithANewBookingAndRefreshes() {
        worksTomorrowOnly(MIGUEL, "12", "23");
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabAppointments);
        final AppointmentsListFragment tab = (AppointmentsListFragment) home.currentFragment;
        // One clinic appointment and the end-of-list row.
        waitUntil("the clinic appointments", shows(tab, 2));
        AppointmentsModel visit = tab.appointments.get(0);
        assertEquals("Dr. Miguel Ortega", visit.getDrName());
        assertEquals("Central Clinic - Norte", visit.getBranchName());
        assertEquals(2, tab.appointments.get(1).getViewType());

        // A clinic visit booked from the doctor's row shows in the list.
        row(myDoctors(home, 3), 1).findViewById(R.id.imageViewAppointment).performClick();
        final BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(waitForStart(home, BookNewAppointmentUpdated.class)));
        booking.timingsRecycler.getChildAt(0).performClick();
        booking.payAtLocationRadio.performClick();
        booking.submitButton.performClick();
        waitUntil("the booking", () -> booking.isFinishing());
        tapTab(home, R.id.tabAppointments);
        final AppointmentsListFragment again = (AppointmentsListFragment) home.currentFragment;
        waitUntil("the list", shows(again, 3));
        // Pull to refresh shows what the server holds now.
        serverList("appointments").remove(serverList("appointments").size() - 1);
        new app.appointments.list.RefreshListener(again).onRefresh();
        waitUntil("the refreshed tab", shows(again, 2));
    }

    /** A patient with no clinic appointments: the tab shows its empty text. */
    @Test
    public void withNoAppointmentsTheTabShowsItsEmptyText() {
        serverList("appointments").clear();
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabAppointments);
        final AppointmentsListFragment tab = (AppointmentsListFragment) home.currentFragment;
        waitUntil("the empty tab", () -> !tab.isLoading && tab.recyclerView.infoLayout.getVisibility() == View.VISIBLE);
        assertTrue(tab.appointments.isEmpty());
    }
}
