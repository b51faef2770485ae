package com.privonex.health.hppatient.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.TestSupport;
import com.privonex.health.hppatient.home.login_flow.ChooseAccountActivity;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;

import org.robolectric.shadows.ShadowToast;

/**
 * Steps the login tests share: typing, tapping, waiting for the screen the app opens next, and the
 * first login step from the program's start.
 */
final class LoginSteps {

    private LoginSteps() {
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** From the program's start: the e-mail or phone typed on the login screen, then "continue". */
    static LoginPageWithSingleField typeUsername(String username) {
        LoginPageWithSingleField login = TestSupport.startApp();
        type(login, R.id.editTextEmailIdOrPhone, username);
        tap(login, R.id.loginButton);
        return login;
    }

    static ChooseAccountActivity lookup(String username) {
        return TestSupport.open(typeUsername(username), ChooseAccountActivity.class);
    }

    /** Lays the list out so that its rows exist, then taps one. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String rowText(RecyclerView list, int position, int id) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void waitForToast(final String text) {
        TestSupport.waitUntil("the message \"" + text + "\"", new TestSupport.Condition() {
            public boolean holds() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    static void assertVisible(Activity screen, int id) {
        assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
    }
}
