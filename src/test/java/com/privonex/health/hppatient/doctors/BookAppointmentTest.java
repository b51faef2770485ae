package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.hplist.ui.HpListFragment;

/** Booking a clinic visit from a doctor's row: service, location, first working day, a free slot, the fee, submit. */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest extends DoctorsTest {

    @Test
    public void bookingAClinicVisitStoresItAndListsIt() {
        worksTomorrowOnly(MIGUEL, "12", "23");
        MelsaVelHome home = signIn(LAURA);
        HpListFragment doctors = myDoctors(home, 3);
        row(doctors, 1).findViewById(R.id.imageViewAppointment).performClick();
        Intent intent = waitForStart(home, BookNewAppointmentUpdated.class);
        assertEquals("PHYSICAL_CONSULTATION", intent.getStringExtra("TYPE"));
        BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(intent));

        // Dr. Ortega's one clinic service at his one location, on tomorrow, with the fee from the server.
        assertEquals("Dr. Miguel Ortega", booking.doctorNameText.getText().toString().trim());
        assertTrue(booking.servicesDropDown.getText().startsWith("Cardiology check-up"));
        assertEquals("Central Clinic - Norte", booking.doctorDropDown.getText());
        assertEquals("EUR 80", booking.feeText.getText().toString());
        // 09:00 to 11:00 in steps of the 45-minute service: 09:00 and 09:45.
        assertEquals(2, booking.timingsAdapter.getTimingsCount());
        assertEquals("09:00 AM", ((TextView) booking.timingsRecycler.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());

        booking.timingsRecycler.getChildAt(1).performClick();
        booking.payAtLocationRadio.performClick();
        booking.reasonEditText.setText("Chest pain when climbing stairs");
        booking.submitButton.performClick();
        waitUntil("the booking to be saved", () -> booking.isFinishing());

        List<Map<String, Object>> stored = bookingsOf(MIGUEL);
        Map<String, Object> made = stored.get(stored.size() - 1);
        assertEquals("585", made.get("requestedTime"));
        assertEquals("0", made.get("payOnline"));
        assertEquals("Chest pain when climbing stairs", made.get("reason"));
        assertEquals(org.threeten.bp.LocalDate.now().plusDays(1).toString(), made.get("requestedDateStringcc"));
    }
}
