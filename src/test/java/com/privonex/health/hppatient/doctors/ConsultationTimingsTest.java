package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.appointments.ui.ConsultationTimings;
import com.privonex.health.hppatient.modules.googlemap.MapAndAddressDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The booking screen's "see timings" shows the doctor's weekly hours for the chosen service and location; its map button opens the location. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTimingsTest extends DoctorsTest {

    @Test
    public void theWeeklyTimingsOfTheChosenServiceAndLocation() {
        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 1).findViewById(R.id.imageViewAppointment).performClick();
        BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(waitForStart(home, BookNewAppointmentUpdated.class)));
        booking.findViewById(R.id.tvSeeTimings).performClick();
        ConsultationTimings timings = start(waitForStart(booking, ConsultationTimings.class));
        assertEquals("Cardiology check-up", timings.serviceText.getText().toString());
        assertEquals("Central Clinic - Norte", timings.practiceLocationText.getText().toString());
        assertEquals(": \t10:00 AM - 02:00 PM", timings.tuesdayText.getText().toString());

        // The location button opens the map screen with the location's address.
        booking.locationButton.performClick();
        Intent map = waitForStart(booking, MapAndAddressDetailView.class);
        assertEquals("Paseo de la Castellana 200", map.getStringExtra("ADDRESS"));
        start(map);
    }
}
