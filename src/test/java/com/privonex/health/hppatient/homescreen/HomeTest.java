package com.privonex.health.hppatient.homescreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithOtpOrPassword;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.melsavel.HealthDataDashboardFragment;
import standin.StandInServer;

/**
 * The home screen tests start from the program's start and sign in through the real login
 * screens (the phone state allowed, as the user does at the first question), then drive home.
 */
public abstract class HomeTest extends TestSupport {

    public static final String LAURA = "laura.martin@example.com";
    public static final String PABLO = "pablo.ruiz@example.com";
    public static final String LAURA_UUID = "7c4e2a10-0000-4000-8000-000000000101";
    public static final String LUCAS_UUID = "7c4e2a10-0000-4000-8000-000000000201";

    @Before
    public void allowPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The one-second guard against double starts keeps its last time across tests: forget it. */
    @Before
    public void forgetLastDebouncedStart() throws Exception {
        Field last = app.util3.AppUtils.class.getDeclaredField("lastActivityStart");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Lets the main looper's clock run on (the home screen posts its tab switches with delays). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Signs in with the password from the program's start; for a user with several accounts the
     * first one (Central Health Clinic) is picked. Returns home once its health record tab shows.
     */
    public static MelsaVelHome signIn(String username) {
        LoginPageWithSingleField login = startApp();
        ((TextView) login.findViewById(R.id.editTextEmailIdOrPhone)).setText(username);
        login.findViewById(R.id.loginButton).performClick();
        ChooseAccountActivity choose = open(login, ChooseAccountActivity.class);
        if (LAURA.equals(username)) {
            RecyclerView list = choose.recyclerView.getRecyclerViewCustom();
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        LoginPageWithOtpOrPassword page = open(choose, LoginPageWithOtpOrPassword.class);
        ((TextView) page.findViewById(R.id.editTextPasswordOrOtp)).setText("Secret123");
        page.findViewById(R.id.signinButton).performClick();
        return showsHealthRecord(open(page, MelsaVelHome.class));
    }

    /** Runs home's delayed tab switch and waits until the health record tab shows its profile card. */
    public static MelsaVelHome showsHealthRecord(final MelsaVelHome home) {
        advance(800);
        waitUntil("the health record tab with its profile", new Condition() {
            public boolean holds() {
                return home.currentFragment instanceof HealthDataDashboardFragment && home.currentFragment.isAdded()
                        && ((HealthDataDashboardFragment) home.currentFragment).profileJson != null;
            }
        });
        drawFrames(home, 600);
        return home;
    }

    /**
     * Lets the screen run its frames for a while, as the device does: each frame every view
     * computes its scroll, which is what moves animations such as the drawer sliding shut.
     */
    public static void drawFrames(Activity screen, int millis) {
        for (int t = 0; t < millis; t += 16) {
            computeScroll(screen.getWindow().getDecorView());
            advance(16);
        }
    }

    public static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Taps a bottom bar tab and runs the delayed tab switch and commit. */
    public static void tapTab(MelsaVelHome home, int tabId) {
        home.findViewById(tabId).performClick();
        advance(800);
    }

    /** Lays a list view out so that its rows exist. */
    public static ListView layOut(ListView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static void tapRow(ListView list, int position) {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The stand-in server's store (its fields are its own). */
    public static Object serverStore() {
        try {
            Field storeField = StandInServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            return storeField.get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the stand-in server's store, read as the server keeps it. */
    public static Object serverField(String name) {
        try {
            Object store = serverStore();
            Field field = store.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(store);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in server holds (read from its store, which it keeps to itself). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> serverList(String name) {
        return (List<Map<String, Object>>) serverField(name);
    }

    /** An area's own part of the store (trackers, phr, network ...), or null before the server has made it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> serverPart(String name) {
        return (Map<String, Object>) ((Map<String, Object>) serverField("parts")).get(name);
    }

    public static Map<String, Object> serverUser(String id) {
        for (Map<String, Object> user : serverList("users")) {
            if (id.equals(String.valueOf(user.get("id")))) {
                return user;
            }
        }
        return null;
    }
}
