package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.melsavel.HealthDataDashboardFragment;

/** The health record tab: the profile card from the server, the record sections, and the app language sent. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTabTest extends HomeTest {

    @Test
    public void theTabShowsTheProfileCardAndTheTenSections() {
        MelsaVelHome home = signIn(LAURA);
        HealthDataDashboardFragment phr = (HealthDataDashboardFragment) home.currentFragment;
        assertEquals("Laura Martin", phr.nameLabel.getText().toString());
        assertTrue(phr.infoLabel.getText().toString().contains("14 Mar 1986"));
        assertEquals(View.VISIBLE, phr.headerLayout.getVisibility());
        assertEquals(10, phr.items.size());
        assertEquals(home.getString(R.string.phr_heading_health_condition), phr.items.get(0).getText());
        assertEquals(home.getString(R.string.phr_heading_doctor_notes), phr.items.get(9).getText());
        assertEquals(View.GONE, phr.editSwitchLayout.getVisibility());
    }

    @Test
    public void theAppLanguageIsSentToTheServer() {
        final Map<String, Object> laura = serverUser("101");
        laura.remove("languageCode");
        signIn(LAURA);
        waitUntil("the language on the server", new Condition() {
            public boolean holds() {
                return laura.get("languageCode") != null && String.valueOf(laura.get("languageCode")).length() > 0;
            }
        });
    }
}
