package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.managers.messagelistener.messageservice.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;

/** A one-time code that reaches the message service authorises this device for its user. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthorisationTest extends NetworkTest {

    /** Signs in on a phone registered for push, and hands the message service a code. */
    static MessageService receiveCode(MelsaVelHome home, String otp) {
        final MessageService service = Robolectric.buildService(MessageService.class, new Intent().putExtra("otp", otp)).create().startCommand(0, 1).get();
        waitUntil("the service to finish", new Condition() {
            public boolean holds() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        return service;
    }

    static MelsaVelHome signInOnARegisteredPhone() {
        // The phone's own id, as the host keeps it, and the push token it handed the app.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-4f2a");
        RuntimeEnvironment.getApplication().getSharedPreferences("MELSAVEL", 0).edit().putString("GCMTOKEN", "push-token-9").commit();
        MelsaVelHome home = signIn(LAURA);
        waitUntil("the device registration", new Condition() {
            public boolean holds() {
                return !serverList("devices").isEmpty();
            }
        });
        return home;
    }

    @Test
    public void theCodeIssuedToTheUserGivesThisDeviceANewToken() {
        MelsaVelHome home = signInOnARegisteredPhone();
        String before = PreferenceStore.getUserAuthToken(home);
        receiveCode(home, issueOtp("101"));
        String token = PreferenceStore.getUserAuthToken(home);
        assertNotEquals(before, token);
        assertEquals("101", tokenOwner(token));
        assertEquals("101", PreferenceStore.getUserId(home));
    }

    @Test
    public void aWrongCodeLeavesTheTokenAndStillStopsTheService() {
        MelsaVelHome home = signInOnARegisteredPhone();
        String before = PreferenceStore.getUserAuthToken(home);
        String issued = issueOtp("101");
        receiveCode(home, "000000".equals(issued) ? "111111" : "000000");
        assertEquals(before, PreferenceStore.getUserAuthToken(home));
    }
}
