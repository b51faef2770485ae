package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.ui.AppointmentsListMain;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.hplist.ui.HpListFragment;
import app.prefs.PreferenceStore;

/**
 * The appointments list as a screen of its own (only a dead screen starts it, so the
 * test starts it as that one would, once signed in). Asked to book, it opens the providers of
 * clinic visits, each row with its one book button, which opens the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest extends DoctorsTest {

    @Test
    public void theListScreenBooksThroughTheClinicProviders() {
        signIn(LAURA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentsListMain.class).putExtra("GO", "BOOKNEWAPPOINTMENT");
        final AppointmentsListMain screen = start(intent);
        waitUntil("Laura's clinic appointment", new Condition() {
            public boolean holds() {
                return screen.listFragment.appointments.size() == 2;
            }
        });
        assertEquals("Cardiology check-up", screen.listFragment.appointments.get(0).getServicesModel().getName());

        Intent providers = waitForStart(screen, HPListTypeList.class);
        assertEquals("PHYSICAL_CONSULTATION", providers.getStringExtra("TYPE"));
        HPListTypeList typeList = start(providers);
        advance(500);
        final HpListFragment list = (HpListFragment) typeList.currentFragment;
        // Only the two doctors who see patients at a clinic.
        waitUntil("the clinic providers", new Condition() {
            public boolean holds() {
                return list.adapter != null && list.adapter.getCount() == 2;
            }
        });
        View second = row(list, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.imageViewAppointmentall).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.lay).getVisibility());
        second.findViewById(R.id.imageViewAppointmentall).performClick();
        Intent booking = waitForStart(typeList, BookNewAppointmentUpdated.class);
        assertEquals(MIGUEL, booking.getStringExtra("DOCTOR_UUID"));
        assertEquals("PHYSICAL_CONSULTATION", booking.getStringExtra("TYPE"));

        // Back on the provider list forgets its service filter.
        typeList.onBackPressed();
        assertEquals("", PreferenceStore.getSearchFilter(typeList));
    }
}
