package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Home registers this phone for push messages of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends HomeTest {

    @Test
    public void homeRegistersThisDeviceForTheSignedInUser() {
        // The push token as Firebase hands it to the app (MyFirebaseMessagingService.onNewToken).
        RuntimeEnvironment.getApplication().getSharedPreferences("MELSAVEL", 0).edit().putString("GCMTOKEN", "push-token-1").commit();
        signIn(LAURA);
        waitUntil("the device registration", new Condition() {
            public boolean holds() {
                return !serverList("devices").isEmpty();
            }
        });
        List<Map<String, Object>> devices = serverList("devices");
        assertEquals(1, devices.size());
        assertEquals("101", String.valueOf(devices.get(0).get("userId")));
        assertEquals("push-token-1", devices.get(0).get("pushToken"));
    }
}
