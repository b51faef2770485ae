package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unread in-app notification count on home's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest extends HomeTest {

    @Test
    public void theToolbarShowsTheUnreadCount() {
        final MelsaVelHome home = signIn(LAURA);
        waitUntil("the unread badge", new Condition() {
            public boolean holds() {
                return home.toolbarBuilder.badgeView.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("3", home.toolbarBuilder.badgeView.getText().toString());
    }

    @Test
    public void noUnreadNoBadge() {
        MelsaVelHome home = signIn(PABLO);
        advance(500);
        assertEquals(View.GONE, home.toolbarBuilder.badgeView.getVisibility());
    }
}
