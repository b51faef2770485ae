package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.consultation.dialogs.InviteDoctorDialog;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.priralin.dialogs.StateFilterDialog;
import app.priralin.list.ObriLioListFragment;

/** The video consultations sub-tab of the Consultation tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultationsTest extends ConsultTest {

    /** Laura's past and upcoming video consultations, each under its header, with the doctor, service, state and payment. */
    @Test
    public void listsPastAndUpcomingConsultations() {
        ObriLioListFragment video = videoList(signIn(LAURA), 5);
        RecyclerView rows = video.recyclerView.getRecyclerView();
        assertEquals("Past consultations", text(row(rows, 0), R.id.textViewTitle));
        View upcoming = row(rows, 3);
        assertEquals("With Dr. Elena Castro", text(upcoming, R.id.textViewName));
        assertEquals("Video consultation (20 mins)", text(upcoming, R.id.textViewService));
        assertEquals("Confirmed", text(upcoming, R.id.textViewStatus));
        assertEquals("Paid", text(upcoming, R.id.textViewPayStatus));
        assertEquals("Completed", text(row(rows, 1), R.id.textViewStatus));
        // Not today and paid: no button on the row.
        assertEquals(View.GONE, upcoming.findViewById(R.id.textViewThree).getVisibility());
    }

    /** The filter keeps the headers and the rows of the chosen state; "Past" keeps the past rows; "All" brings every row back. */
    @Test
    public void stateFilterKeepsTheChosenState() {
        ObriLioListFragment video = videoList(signIn(LAURA), 5);
        pickFilter(video, "10");
        assertEquals(3, video.adapter.getItemCount());
        assertEquals("702", video.adapter.rows().get(1).getId());
        assertEquals("111", video.adapter.rows().get(2).getStateId());
        pickFilter(video, "2");
        assertEquals(3, video.adapter.getItemCount());
        assertEquals("701", video.adapter.rows().get(2).getId());
        pickFilter(video, "666");
        assertEquals(2, video.adapter.getItemCount());
        assertEquals("702", video.adapter.rows().get(1).getId());
        pickFilter(video, "0");
        assertEquals(5, video.adapter.getItemCount());
    }

    static void pickFilter(ObriLioListFragment video, String state) {
        video.filterLayout.performClick();
        StateFilterDialog dialog = (StateFilterDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int index = java.util.Arrays.asList(StateFilterDialog.STATES).indexOf(state);
        dialog.rowsView.getChildAt(index + 1).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** An unpaid consultation paid online shows Pay; the tap opens the payment screen with the appointment. */
    @Test
    public void payForAnUnpaidConsultation() {
        Map<String, Object> appointment = record("appointments", "701");
        appointment.put("paymentStatus", "1");
        appointment.put("isPaid", false);
        appointment.put("payOnline", "1");
        appointment.put("invoice", "INV-701");
        MelsaVelHome home = signIn(LAURA);
        ObriLioListFragment video = videoList(home, 5);
        View upcoming = row(video.recyclerView.getRecyclerView(), 3);
        assertEquals("Unpaid", text(upcoming, R.id.textViewPayStatus));
        assertEquals("Pay", text(upcoming, R.id.textViewThree));
        upcoming.findViewById(R.id.textViewThree).performClick();
        Intent pay = waitForStart(home, AppPaymentGatewayActivity.class);
        assertEquals("a0000000-0000-4000-8000-000000000701", pay.getStringExtra("APPOINTMENT_UUID"));
        assertEquals("701", ((ListModel) pay.getSerializableExtra("MODEL")).getId());
    }

    /**
     * Booking from a doctor's video button (the host's ASK_CLICK_FROM extras) opens the booking
     * screen; a paid booking's answer (request code 1983) opens the payment screen. GO opens the
     * video doctors list.
     */
    @Test
    public void bookNewThenPay() {
        MelsaVelHome home = signIn(LAURA);
        ConsultationServiceFragment consultation = bookFromADoctorsVideoButton(home);
        List<Intent> started = started(home);
        assertEquals("VIDEO_CONSULTATION", find(started, HPListTypeList.class).getStringExtra("TYPE"));
        Intent booking = find(started, BookNewAppointmentUpdated.class);
        assertEquals("VIDEO_CONSULTATION", booking.getStringExtra("TYPE"));
        assertEquals("e0000000-0000-4000-8000-000000000301", booking.getStringExtra("DOCTOR_UUID"));

        Intent booked = new Intent();
        booked.putExtra("REFRESH_OR_NOT", true);
        booked.putExtra("APPOINTMENT_ID", "a0000000-0000-4000-8000-000000000799");
        booked.putExtra("IS_APPOINTMENT_PAID", true);
        booked.putExtra("IS_RESPONSE", "{\"status\":true,\"appointment\":{\"id\":\"799\",\"requestedTime\":\"600\","
                + "\"serviceOffering\":{\"id\":\"22\",\"name\":\"Video consultation\"}}}");
        // The booking screen's answer, to the list now on screen (the tab set-up may have made it anew).
        ((ObriLioListFragment) consultation.fragments.get(0)).onActivityResult(1983, Activity.RESULT_OK, booked);
        Intent pay = waitForStart(home, AppPaymentGatewayActivity.class);
        assertEquals("a0000000-0000-4000-8000-000000000799", pay.getStringExtra("APPOINTMENT_UUID"));
        advance(1000);
    }

    /** The booking opened there names no location: the doctor's first one is chosen. */
    @Test
    public void theBookingOpenedThereChoosesTheDoctorsLocation() {
        MelsaVelHome home = signIn(LAURA);
        bookFromADoctorsVideoButton(home);
        final BookNewAppointmentUpdated booking = start(find(started(home), BookNewAppointmentUpdated.class));
        waitUntil("the doctor's location", new Condition() {
            public boolean holds() {
                return booking.selectedBranch != null;
            }
        });
    }

    /** The consultations tab as a doctor's video button opens it, with the host's extras. */
    static ConsultationServiceFragment bookFromADoctorsVideoButton(MelsaVelHome home) {
        home.getIntent().putExtra("ASK_CLICK_FROM", "my doctors");
        home.getIntent().putExtra("DOCTOR_UUID", "e0000000-0000-4000-8000-000000000301");
        home.getIntent().putExtra("GO", "BOOKNEWVIDEOAPPOINTMENT");
        ConsultationServiceFragment consultation = openConsultation(home);
        advance(2000);
        return consultation;
    }

    static int appointmentRows(ObriLioListFragment video) {
        int count = 0;
        for (ListModel m : video.adapter.rows()) {
            count += "2".equals(m.getViewType()) ? 1 : 0;
        }
        return count;
    }

    /** With no doctor in the organisation, the empty list invites the user to invite one. */
    @Test
    public void inviteADoctorWhenTheOrganisationHasNone() {
        serverList("appointments").clear();
        for (Map<String, Object> doctor : serverList("employees")) {
            doctor.put("organizationId", "99");
        }
        final ConsultationServiceFragment consultation = openConsultation(signIn(LAURA));
        waitUntil("the invite-a-doctor empty state", new Condition() {
            public boolean holds() {
                ObriLioListFragment video = (ObriLioListFragment) consultation.fragments.get(0);
                return video.isAdded() && video.recyclerView.getDoActionButtonVList().getVisibility() == View.VISIBLE
                        && video.recyclerView.infoLayout.getVisibility() == View.VISIBLE;
            }
        });
        ObriLioListFragment video = (ObriLioListFragment) consultation.fragments.get(0);
        assertEquals(0, video.adapter.getItemCount());
        video.recyclerView.getDoActionButtonVList().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteDoctorDialog);
    }

    /** Pages of ten: the end of the list loads the next page; a pull to refresh reloads from the first. */
    @Test
    public void loadMoreAndRefresh() throws Exception {
        for (int i = 0; i < 11; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(record("appointments", "701"));
            copy.put("id", String.valueOf(800 + i));
            serverList("appointments").add(copy);
        }
        // the past header and row, the upcoming header, the first 10 upcoming rows and a footer
        final ObriLioListFragment video = videoList(signIn(LAURA), 14);
        RecyclerView rows = video.recyclerView.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        rows.scrollBy(0, 100000);
        waitUntil("the second page", new Condition() {
            public boolean holds() {
                return appointmentRows(video) == 13;
            }
        });

        serverList("appointments").remove(record("appointments", "810"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(video.recyclerView.getSwipeRL())).onRefresh();
        waitUntil("the list reloaded from its first page", new Condition() {
            public boolean holds() {
                return appointmentRows(video) == 11;
            }
        });
    }
}
