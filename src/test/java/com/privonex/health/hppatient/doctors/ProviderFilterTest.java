package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;
import com.privonex.health.hppatient.models.DropDownModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hplist.ui.HpListFragment;
import app.prefs.PreferenceStore;

/** The provider list of clinic visits opens its filter; a department chosen there narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class ProviderFilterTest extends DoctorsTest {

    static HpListFragment providers(final HPListTypeList screen, final int count) {
        waitUntil("the providers", new Condition() {
            public boolean holds() {
                advance(100);
                HpListFragment list = (HpListFragment) screen.currentFragment;
                return list.adapter != null && list.adapter.getCount() == count;
            }
        });
        return (HpListFragment) screen.currentFragment;
    }

    @Test
    public void aDepartmentNarrowsTheProviders() {
        MelsaVelHome home = signIn(LAURA);
        home.selectedTab = R.id.tabConsultation;
        home.toolbarBuilder.setTitle(home.getString(R.string.Clinic_Consultation));
        home.toolbarBuilder.onPrimaryActionTapped();
        HPListTypeList screen = start(waitForStart(home, HPListTypeList.class));
        providers(screen, 2);
        // The filter reads the departments that the list's metadata reply stored.
        waitForMetadata(screen);

        HPListTypeList.titleBar.onPrimaryActionTapped();
        Intent intent = waitForStart(screen, HpFilterActivity.class);
        final HpFilterActivity filter = start(intent);
        DropDownModel cardiology = null;
        for (DropDownModel model : filter.departmentDropDown.items) {
            if ("Cardiology".equals(model.getText())) {
                cardiology = model;
            }
        }
        filter.departmentDropDown.select(cardiology);
        filter.applyButton.performClick();
        assertEquals("-1,d0000000-0000-4000-8000-000000000002,-1,PHYSICAL_CONSULTATION", PreferenceStore.getSearchFilter(filter));

        shadowOf(screen).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        HpListFragment narrowed = providers(screen, 1);
        assertEquals("Dr. Miguel Ortega", narrowed.doctors.get(0).getDrName());
    }
}
