package com.privonex.health.hppatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.SplashActivity;
import com.privonex.health.hppatient.home.VPSubscriptionExpiredActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.api.ApiUrls;
import app.consultation.dialogs.MandatoryUpdateDialog;
import standin.StandInServer;

/** The start (the Application, then the splash), and the checks at the start: the forced update and the subscription block. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void splashOpensTheLoginScreenAfterThreeSeconds() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        LoginPageWithSingleField login = startApp();
        assertEquals(View.VISIBLE, login.findViewById(R.id.editTextEmailIdOrPhone).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iconLanguageChange).getVisibility());
    }

    @Test
    public void leavingTheSplashForAMomentStillOpensTheLoginScreen() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the user leaves the app for a moment and comes back
        splash.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(next(splash.get()) instanceof LoginPageWithSingleField);
    }

    @Test
    public void startUpReappliesTheOrganisationHostsSavedAtLogin() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MELSAVEL", 0).edit()
                .putString("APP_BASE_URL", "http://localhost:8765")
                .putString("APP_CC_URL", "http://localhost:8765/cc")
                .putString("APP_OPERATIONS_URL", "http://localhost:8765/ops").commit();
        app.onCreate();
        assertEquals("http://localhost:8765/api/", ApiUrls.baseUrl);
        assertEquals("http://localhost:8765/cc/", ApiUrls.ccApiUrl);
        assertEquals("http://localhost:8765/ops/", ApiUrls.operationsBaseUrl);
    }

    @Test
    public void aForcedUpdateKeepsTheUpdateDialogUpOnTheLoginScreen() {
        StandInServer.setMandatoryVersion("99.0");
        startApp();
        waitUntil("the update dialog", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof MandatoryUpdateDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MandatoryUpdateDialog dialog = (MandatoryUpdateDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void restrictedSubscriptionBlocksTheLoginScreen() {
        StandInServer.setRestricted(true);
        final LoginPageWithSingleField login = startApp();
        waitUntil("the subscription block", new Condition() {
            public boolean holds() {
                for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(VPSubscriptionExpiredActivity.class.getName())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
