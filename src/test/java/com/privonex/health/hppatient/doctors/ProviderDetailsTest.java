package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HPLocationList;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A provider's details from the row: profile, practice locations with their services, and booking from them. */
@RunWith(RobolectricTestRunner.class)
public class ProviderDetailsTest extends DoctorsTest {

    @Test
    public void theProfileAndItsLocationsBook() {
        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 0).findViewById(R.id.hpRel).performClick();
        final HpDetailsActivity details = start(waitForStart(home, HpDetailsActivity.class));
        waitUntil("the provider's details", new Condition() {
            public boolean holds() {
                return details.locations.size() == 2;
            }
        });
        assertEquals("Dr. Elena Castro", details.titleText.getText().toString());
        assertEquals("General Practitioner", details.designationText.getText().toString());
        assertEquals(View.VISIBLE, details.aboutLayout.getVisibility());
        assertEquals(View.VISIBLE, details.videoButton.getVisibility());
        assertEquals(View.VISIBLE, details.appointmentButton.getVisibility());
        assertEquals("Central Clinic - Centro, Central Clinic - Norte, ", details.locationNameText.getText().toString());

        // The first location offers clinic visits and video consultations, the second clinic visits only.
        ViewGroup first = (ViewGroup) details.locationContainer.getChildAt(1);
        ViewGroup second = (ViewGroup) details.locationContainer.getChildAt(2);
        assertEquals("Calle Mayor 1, Madrid, Madrid, Spain, 28013", ((TextView) first.findViewById(R.id.laddress)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.layVideo).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.layVideo).getVisibility());
        second.findViewById(R.id.layAppointment).performClick();
        Intent booking = waitForStart(details, BookNewAppointmentUpdated.class);
        assertEquals("12", booking.getStringExtra("locationID"));
        assertEquals("PHYSICAL_CONSULTATION", booking.getStringExtra("TYPE"));

        details.videoButton.performClick();
        Intent video = waitForStart(details, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", video.getStringExtra("TYPE"));
        assertEquals(ELENA, video.getStringExtra("DOCTOR_UUID"));

        details.locationCard.performClick();
        waitForStart(details, HPLocationList.class);
    }
}
