package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.aboutcontinuouscare.AboutMelsaVel;
import com.privonex.health.hppatient.modules.settings.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About, from Settings in the drawer: the about text with the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends HomeTest {

    @Test
    public void settingsOpensAboutWithTheVersion() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 9);
        SettingsActivity settings = open(home, SettingsActivity.class);
        settings.findViewById(R.id.rowAbout).performClick();
        AboutMelsaVel about = open(settings, AboutMelsaVel.class);
        assertEquals(about.getString(R.string.about_us_title_bar_text),
                ((android.widget.TextView) about.findViewById(R.id.toolbarTitle)).getText().toString());
        String page = shadowOf(about.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith(about.getString(R.string.about_Continuous_Care)));
        assertTrue(page.endsWith("v1.0"));
    }
}
