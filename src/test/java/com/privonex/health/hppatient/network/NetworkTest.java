package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.firebase_service.MyFirebaseMessagingService;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.homescreen.HomeTest;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Steps of the notification and health network tests: a push handed to the app's messaging
 * service as the host hands it (an intent with the data keys as extras), and the tap on the
 * notification that it posts.
 */
public abstract class NetworkTest extends HomeTest {

    @org.junit.Before
    public void forgetLastNotification() {
        lastPosted = null;
    }

    public static Notification lastPosted;

    /**
     * Delivers a data message {title, message, context: {"linkToContext": link}} as Firebase does
     * with a high-priority push: its broadcast processor looks up the app's service for
     * MESSAGING_EVENT and starts it, and the started service takes the message and handles it.
     */
    public static MyFirebaseMessagingService push(String title, String message, JSONObject link) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        try {
            intent.putExtra("context", new JSONObject().put("linkToContext", link).toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<Notification> before = new ArrayList<Notification>(notifications());
        new FcmBroadcastProcessor(RuntimeEnvironment.getApplication()).process(intent);
        final Intent[] started = new Intent[1];
        waitUntil("the messaging service to start", new Condition() {
            public boolean holds() {
                Intent next;
                while (started[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                    started[0] = "com.google.firebase.MESSAGING_EVENT".equals(next.getAction()) ? next : null;
                }
                return started[0] != null;
            }
        });
        assertNotNull("no service of the app answers the push", started[0].getComponent());
        final Service service;
        try {
            service = Robolectric.buildService(Class.forName(started[0].getComponent().getClassName()).asSubclass(Service.class), started[0])
                    .create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        waitUntil("the push to be handled", new Condition() {
            public boolean holds() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        for (Notification posted : notifications()) {
            if (!before.contains(posted)) {
                lastPosted = posted;
            }
        }
        return (MyFirebaseMessagingService) service;
    }

    public static JSONObject link(Object... keysAndValues) {
        try {
            JSONObject link = new JSONObject();
            for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
                link.put((String) keysAndValues[k], keysAndValues[k + 1]);
            }
            return link;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The notification the last push posted. */
    public static Notification lastNotification() {
        assertNotNull("no notification", lastPosted);
        return lastPosted;
    }

    /** What the tap on the newest notification starts. */
    public static Intent tapIntent() {
        return shadowOf(lastNotification().contentIntent).getSavedIntent();
    }

    /** What the stand-in server's health network holds (its part of the store). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> networkList(String name) {
        return (List<Map<String, Object>>) serverPart("network").get(name);
    }

    /** Signs Laura in on this sign-in screen, as HomeTest.signIn does, and returns home as it opens (whatever tab it shows). */
    public static MelsaVelHome signInToAnyTab(LoginPageWithSingleField login) {
        ((TextView) login.findViewById(R.id.editTextEmailIdOrPhone)).setText(LAURA);
        login.findViewById(R.id.loginButton).performClick();
        ChooseAccountActivity choose = open(login, ChooseAccountActivity.class);
        RecyclerView list = choose.recyclerView.getRecyclerViewCustom();
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoginPageWithOtpOrPassword page = open(choose, LoginPageWithOtpOrPassword.class);
        ((TextView) page.findViewById(R.id.editTextPasswordOrOtp)).setText("Secret123");
        page.findViewById(R.id.signinButton).performClick();
        MelsaVelHome home = open(page, MelsaVelHome.class);
        advance(800);
        return home;
    }

    /** The server issues a one-time code to the user, as it does when it sends one by message. */
    public static String issueOtp(String userId) {
        try {
            Object store = serverStore();
            java.lang.reflect.Method user = store.getClass().getDeclaredMethod("user", String.class);
            user.setAccessible(true);
            java.lang.reflect.Method issue = store.getClass().getDeclaredMethod("issueOtp", Map.class, String.class);
            issue.setAccessible(true);
            return (String) issue.invoke(store, user.invoke(store, userId), "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user id the server gave this token to, or null. */
    @SuppressWarnings("unchecked")
    public static String tokenOwner(String token) {
        return ((Map<String, String>) serverField("tokens")).get(token);
    }
}
