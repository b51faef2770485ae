package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.emergency_contact.EmergencyContactMainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.melsavel.HealthDataDashboardFragment;

/** The emergency number saved in the health record is the one the drawer's emergency call dials. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNumberTest extends PhrTest {

    @Test
    public void theSavedNumberIsDialled() {
        HealthDataDashboardFragment phr = phrTab();
        final EmergencyContactMainListActivity contact = openSection(phr, 8, EmergencyContactMainListActivity.class);
        // The saved number is shown before the user changes it.
        waitUntil("the saved number shown", new Condition() {
            public boolean holds() {
                return contact.numberEdit.getText().toString().equals("112");
            }
        });
        contact.numberEdit.setText("600123456");
        contact.saveButton.performClick();
        waitUntil("the saved number", new Condition() {
            public boolean holds() {
                return contact.isFinishing();
            }
        });
        assertEquals("600123456", serverRecord("101").get("emergencyNumber"));

        MelsaVelHome home = (MelsaVelHome) phr.getActivity();
        tapRow(home.drawerFragment.drawerListView, 12);
        EmergencyCallActivity call = open(home, EmergencyCallActivity.class);
        call.callButton.performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:600123456", dial.getData().toString());
    }
}
