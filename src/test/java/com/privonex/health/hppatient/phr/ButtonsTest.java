package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.melsavel.HealthDataDashboardFragment;

/**
 * The health record tab's profile card and buttons open their screens (the care plans of the
 * monitoring part, the journal and the trackers are only checked to start).
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest extends PhrTest {

    static String started(HealthDataDashboardFragment phr) {
        Intent next = shadowOf(phr.getActivity()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theCardAndButtonsOpenTheirScreens() {
        HealthDataDashboardFragment phr = phrTab();
        phr.profileCardLayout.performClick();
        assertEquals(MyHealthProfileDetailPage.class.getName(), started(phr));
        phr.editProfileButton.performClick();
        assertEquals(MyHealthProfileDetailEditPage.class.getName(), started(phr));
        phr.selreLorButton.performClick();
        assertEquals(MySelreLor.class.getName(), started(phr));
        phr.trackersButton.performClick();
        assertEquals(BrivaVioActivity.class.getName(), started(phr));
        phr.carePlanButton.performClick();
        assertEquals("com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringListActivity", started(phr));
    }
}
