package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.aboutcontinuouscare.AboutMelsaVel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Home downloads the organisation's feature matrix on resume; a feature flag of it is what
 * shows the "powered by" line of About. (The bottom bar itself has no feature-dependent tabs in
 * the code: each tab given in the layout shows.)
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureMatrixTest extends HomeTest {

    @Test
    public void homeStoresTheOrganisationsFeatureMatrixAndAboutFollowsIt() {
        final MelsaVelHome home = signIn(LAURA);
        waitUntil("the feature matrix", new Condition() {
            public boolean holds() {
                return home.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("FEATURE_MATRIX", "").length() > 0;
            }
        });
        AboutMelsaVel about = Robolectric.buildActivity(AboutMelsaVel.class).setup().get();
        assertEquals(View.VISIBLE, about.poweredByView.getVisibility());
        for (int id : new int[]{R.id.tabPHR, R.id.tabConsultation, R.id.tabBelmeVex, R.id.tabAppointments,
                R.id.tabHealthLine, R.id.tabRemoteMonitoring, R.id.tabContacts, R.id.tabBlog}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void withoutTheFeatureAboutHidesPoweredBy() {
        MelsaVelHome home = signIn(LAURA);
        home.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit()
                .putString("FEATURE_MATRIX", "{\"core_settings\":{\"provider_patient_poweredby\":false}}").commit();
        AboutMelsaVel off = Robolectric.buildActivity(AboutMelsaVel.class).setup().get();
        assertEquals(View.GONE, off.poweredByView.getVisibility());
    }
}
