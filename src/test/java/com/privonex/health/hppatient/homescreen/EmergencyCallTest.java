package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The emergency call row shows the stored emergency number and puts it into the dialler. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCallTest extends HomeTest {

    @Test
    public void theStoredNumberGoesToTheDialler() {
        MelsaVelHome home = signIn(LAURA);
        home.getSharedPreferences("MELSAVEL", 0).edit().putString("CONTACTS", "600123456").commit();
        tapRow(home.drawerFragment.drawerListView, 12);
        EmergencyCallActivity call = open(home, EmergencyCallActivity.class);
        assertEquals("600123456", call.phoneText.getText().toString());
        call.callButton.performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:600123456", dial.getData().toString());
    }

    @Test
    public void withoutANumberItSaysSo() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 12);
        EmergencyCallActivity call = open(home, EmergencyCallActivity.class);
        call.callButton.performClick();
        assertEquals(call.getString(R.string.emergency_available), ShadowToast.getTextOfLatestToast());
    }
}
