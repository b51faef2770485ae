package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.hplist.ui.HpListFragment;
import app.prefs.PreferenceStore;

/** The rules of the provider list: a service the organisation switched off shows no button on any row; a search that finds nobody shows the empty case. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFlagsTest extends DoctorsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void servicesTheOrganisationSwitchedOffShowNoButton() {
        Map<String, Object> org = serverList("orgs").get(0);
        org.put("questionsEnabled", false);
        for (Map<String, Object> config : (List<Map<String, Object>>) org.get("serviceOfferingConfigs")) {
            if ("VIDEO_CONSULTATION".equals(config.get("type"))) {
                config.put("serviceEnabled", "INACTIVE");
            }
        }
        final MelsaVelHome home = signIn(LAURA);
        final HpListFragment doctors = myDoctors(home, 3);
        // Dr. Castro offers all three, but once the organisation's service settings are in, only her
        // clinic button shows; Dr. Navarro offers none that is on.
        waitUntil("the organisation's service settings on the rows", new Condition() {
            public boolean holds() {
                return PreferenceStore.isClinicStatus(home) && "-+-".equals(MyDoctorsTest.buttons(row(doctors, 0)));
            }
        });
        assertEquals("---", MyDoctorsTest.buttons(row(doctors, 2)));
    }

    @Test
    public void aSearchThatFindsNobodyShowsTheEmptyCase() {
        MelsaVelHome home = signIn(LAURA);
        final HpListFragment doctors = myDoctors(home, 3);
        doctors.searchBar.setQuery("nobody by this name", true);
        waitUntil("the empty result", new Condition() {
            public boolean holds() {
                return doctors.adapter.getCount() == 0 && doctors.listView.infoLayout.getVisibility() == View.VISIBLE;
            }
        });
    }
}
