package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;

import com.privonex.health.hppatient.firebase_service.MyFirebaseMessagingService;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push shows a system notification whose tap opens the app where the push points. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends NetworkTest {

    @Test
    public void aPushShowsItsTextAndItsTapOpensHome() {
        signIn(LAURA);
        push("Appointment confirmed", "Your video consultation is at 10:00", link("module", "appointment", "action", "viewappointment", "appointmentId", "55", "appointmentType", "2"));
        Notification shown = lastNotification();
        assertEquals("Appointment confirmed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your video consultation is at 10:00", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = tapIntent();
        assertEquals(MelsaVelHome.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("IS_NOTIFICATION", false));
        assertEquals("VIDEO_CONSULTATION", tap.getStringExtra("MODULE"));
        assertEquals("55", tap.getStringExtra("ID"));
    }

    @Test
    public void theNotificationModuleShowsNothingAndRefreshesTheHomeBadges() {
        final MelsaVelHome home = signIn(LAURA);
        int before = notifications().size();
        push("", "", link("module", "notification", "totalConsultationCount", 3, "missedTrackerEntryCount", 2));
        waitUntil("the badges", new Condition() {
            public boolean holds() {
                return home.consultationBadge.getBadgeCount() == 3;
            }
        });
        assertEquals(2, home.healthLineBadge.getBadgeCount());
        assertEquals(before, notifications().size());
    }

    @Test
    public void aNewTokenIsKeptAndSentWhenHomeRegistersThePhone() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-from-the-host");
        signIn(LAURA);
        waitUntil("the device registration", new Condition() {
            public boolean holds() {
                return !serverList("devices").isEmpty();
            }
        });
        List<Map<String, Object>> devices = serverList("devices");
        assertEquals("token-from-the-host", devices.get(0).get("pushToken"));
    }
}
