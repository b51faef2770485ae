package com.privonex.health.hppatient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.privonex.health.hppatient.controller.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * What every screen test shares: the stand-in server on this machine, the program's start as the
 * host runs it (the launcher activity from the manifest, then each screen the app opens), and a
 * way to wait for the server's answers, which Volley delivers on the main looper.
 */
public abstract class TestSupport {

    public interface Condition {
        boolean holds();
    }

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.reset();
    }

    /**
     * A request of the last test may still be on its way when the next one starts (a new app and
     * server data): the last app's requests are cancelled and its queue stopped, as when the
     * process ends.
     */
    @After
    public void stopRequests() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.cancelAll(new RequestQueue.RequestFilter() {
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        queue.stop();
    }

    /** FileProvider keeps each authority's roots for the process; each test's app has new folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The app keeps the Bluetooth adapter it looked up once; each test's host has its own. */
    @Before
    public void forgetTheBluetoothAdapter() throws Exception {
        Field adapter = app.util.AppUtils.class.getDeclaredField("bluetoothAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last. */
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return start(intent);
    }

    /** Waits until the app started an activity of this class (others started before it are passed over). */
    public static Intent waitForStart(final Activity from, final Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", new Condition() {
            public boolean holds() {
                Intent next;
                while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Starts the activity of this class once the app has started it. */
    public static <A extends Activity> A open(Activity from, Class<A> type) {
        return start(waitForStart(from, type));
    }

    /** The launcher activity of the manifest, as the host starts it. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** The program's start: the launcher, its three-second timer run out, and the screen it opens. */
    public static <A extends Activity> A startApp() {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(splash);
    }
}
