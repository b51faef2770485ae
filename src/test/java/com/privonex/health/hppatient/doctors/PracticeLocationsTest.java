package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HPLocationList;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;
import com.privonex.health.hppatient.modules.hplist.ui.HpTimingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hplist.ui.HpListFragment;

/** A provider's practice locations, the weekly timings of one for a service, and booking there. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLocationsTest extends DoctorsTest {

    @Test
    public void aLocationsTimingsLeadToItsBooking() {
        MelsaVelHome home = signIn(LAURA);
        HpListFragment doctors = myDoctors(home, 3);
        // A location offers its booking only once the organisation's branches have come.
        waitForMetadata(home);
        row(doctors, 0).findViewById(R.id.hpRel).performClick();
        final HpDetailsActivity details = start(waitForStart(home, HpDetailsActivity.class));
        waitUntil("the provider's locations", new Condition() {
            public boolean holds() {
                return details.locations.size() == 2;
            }
        });
        details.locationCard.performClick();
        HPLocationList locations = start(waitForStart(details, HPLocationList.class));
        ListView list = layOut(locations.locationListView.getListViewCustom());
        assertEquals(2, list.getCount());
        View centro = list.getChildAt(0);
        assertEquals("Central Clinic - Centro", ((TextView) centro.findViewById(R.id.textVpName)).getText().toString());
        centro.findViewById(R.id.card_service).performClick();

        HpTimingsActivity timings = start(waitForStart(locations, HpTimingsActivity.class));
        // The first service there, the general consultation: Monday and Wednesday mornings.
        assertEquals(1, timings.mondayLayout.getChildCount());
        String monday = ((TextView) timings.mondayLayout.getChildAt(0).findViewById(R.id.textTime)).getText().toString();
        assertTrue(monday, monday.startsWith("09:00") && monday.contains(" - 01:00"));
        assertEquals(home.getString(R.string.time_not_avilable),
                ((TextView) timings.tuesdayLayout.getChildAt(0).findViewById(R.id.textTime)).getText().toString());

        timings.continueButton.performClick();
        Intent booking = waitForStart(timings, BookNewAppointmentUpdated.class);
        assertEquals("11", booking.getStringExtra("locationID"));
        assertEquals("21", booking.getStringExtra("serviceId"));
        assertEquals("PHYSICAL_CONSULTATION", booking.getStringExtra("TYPE"));
    }
}
