package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.MelsaVelForgotPassword;
import com.privonex.health.hppatient.home.MelsaVelLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ConfirmDialog;
import standin.StandInServer;

/**
 * The older forgot-password page, opened by the link of the older login page (MelsaVelLogin) as
 * the first commit's LoginForgotPasswordListener does. Nothing in the app opens MelsaVelLogin, so the
 * test starts it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordOldScreenTest extends LoginTest {

    @Test
    public void aKnownEmailGetsTheResetMessage() {
        MelsaVelLogin login = Robolectric.buildActivity(MelsaVelLogin.class).setup().get();
        LoginSteps.tap(login, R.id.forgotPasswordLink);
        MelsaVelForgotPassword page = TestSupport.open(login, MelsaVelForgotPassword.class);
        LoginSteps.type(page, R.id.editTextUserName, "pablo.ruiz@example.com");
        LoginSteps.tap(page, R.id.submitFrgtPass);
        waitUntil("the reset message", new Condition() {
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof ConfirmDialog && dialog.isShowing();
            }
        });
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.texts[1].toString().endsWith("pablo.ruiz@example.com"));
        assertEquals(1, StandInServer.otpCount("pablo.ruiz@example.com"));
        dialog.positiveButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyFieldIsMarked() {
        MelsaVelForgotPassword page = Robolectric.buildActivity(MelsaVelForgotPassword.class).setup().get();
        LoginSteps.tap(page, R.id.submitFrgtPass);
        assertTrue(page.usernameField.isErrorShown);
        assertTrue(page.requestEnabled);
    }
}
