package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The rules the booking rests on: the free slots leave out booked ones; a booking to be paid online opens the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest extends DoctorsTest {

    /** Someone holds Dr. Ortega's 09:00 tomorrow: only 09:45 is offered. */
    @Test
    public void aBookedSlotIsNotOffered() {
        worksTomorrowOnly(MIGUEL, "12", "23");
        Map<String, Object> taken = new LinkedHashMap<>();
        taken.put("id", "790");
        taken.put("userId", "102");
        taken.put("employeeId", "302");
        taken.put("branchId", "12");
        taken.put("serviceOfferingId", "23");
        taken.put("stateId", "2");
        taken.put("requestedDate", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        taken.put("requestedTime", "540");
        serverList("appointments").add(taken);

        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 1).findViewById(R.id.imageViewAppointment).performClick();
        BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(waitForStart(home, BookNewAppointmentUpdated.class)));
        assertEquals(1, booking.timingsAdapter.getTimingsCount());
        assertEquals("09:45 AM", ((TextView) booking.timingsRecycler.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
    }

    /** The organisation takes video fees online: the booked video consultation goes to the payment screen with its model. */
    @Test
    @SuppressWarnings("unchecked")
    public void aVideoConsultationToBePaidOnlineOpensThePaymentScreen() {
        worksTomorrowOnly(SOFIA, "11", "22");
        for (Map<String, Object> config : (List<Map<String, Object>>) serverList("orgs").get(0).get("serviceOfferingConfigs")) {
            if ("VIDEO_CONSULTATION".equals(config.get("type"))) {
                ((Map<String, Object>) config.get("properties")).put("onlinePaymentOptions", "ENABLED");
            }
        }
        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 2).findViewById(R.id.imageViewVideoBook).performClick();
        Intent intent = waitForStart(home, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", intent.getStringExtra("TYPE"));
        BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(intent));
        assertEquals("EUR 30", booking.feeText.getText().toString());
        booking.timingsRecycler.getChildAt(0).performClick();
        booking.submitButton.performClick();

        Intent pay = waitForStart(booking, AppPaymentGatewayActivity.class);
        List<Map<String, Object>> made = bookingsOf(SOFIA);
        assertEquals(1, made.size());
        assertEquals(made.get(0).get("uuid"), pay.getStringExtra("APPOINTMENT_UUID"));
        AppointmentsModel model = (AppointmentsModel) pay.getSerializableExtra("MODEL");
        assertEquals("Video consultation", model.getServicesModel().getName());
    }

    /** The organisation takes no clinic fees online: the clinic visit is booked to be paid at the location, with no choice offered. */
    @Test
    public void aClinicVisitWithoutOnlinePaymentIsPaidAtTheLocation() {
        worksTomorrowOnly(MIGUEL, "12", "23");
        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 1).findViewById(R.id.imageViewAppointment).performClick();
        final BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(waitForStart(home, BookNewAppointmentUpdated.class)));
        waitUntil("the organisation's payment options", () -> booking.payOnlineRadio.getVisibility() == View.GONE);
        assertEquals(View.GONE, booking.payAtLocationRadio.getVisibility());
        booking.timingsRecycler.getChildAt(1).performClick();
        booking.reasonEditText.setText("Blood pressure follow-up");
        booking.submitButton.performClick();
        waitUntil("the booking to be saved", () -> booking.isFinishing());
        List<Map<String, Object>> made = bookingsOf(MIGUEL);
        assertEquals("0", made.get(made.size() - 1).get("payOnline"));
    }
}
