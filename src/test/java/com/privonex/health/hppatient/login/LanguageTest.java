package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.PreferenceStore;

/**
 * The globe on the login screen lists English and Spanish; picking one brings the screen back
 * in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends LoginTest {

    @Test
    public void pickingEnglishBringsTheLoginScreenBackInEnglish() {
        // the program's start, keeping hold of the login screen so that its re-creation can be followed
        Activity splash = launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ActivityController<LoginPageWithSingleField> screen = Robolectric.buildActivity(LoginPageWithSingleField.class,
                TestSupport.waitForStart(splash, LoginPageWithSingleField.class)).setup();
        LoginPageWithSingleField login = screen.get();
        // with no language chosen yet the app starts in Spanish
        assertEquals("Continuar", login.loginButton.getText().toString());
        assertEquals("es-rES", PreferenceStore.getLanguage(login));

        LoginSteps.tap(login, R.id.iconLanguageChange);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("English", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals("Spanish", dialog.getListView().getAdapter().getItem(1).toString());
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        LoginPageWithSingleField again = screen.get();
        assertNotSame(login, again);
        assertEquals("Continue", again.loginButton.getText().toString());
        assertEquals("E-mail or phone number", again.emailOrPhoneField.getHint().toString());
        assertEquals("en_US", PreferenceStore.getLanguage(again));
    }
}
