package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertTrue;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.appointments.list.AppointmentsListFragment;
import app.hplist.ui.HpListFragment;

/** C1: the My Doctors and Appointments tabs, whose content other jobs fill, open their fragments. */
@RunWith(RobolectricTestRunner.class)
public class C1OtherTabsTest extends HomeTest {

    @Test
    public void myDoctorsOpens() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabBelmeVex);
        assertTrue(home.currentFragment instanceof HpListFragment && home.currentFragment.isAdded());
        assertTrue(((HpListFragment) home.currentFragment).adapter != null);
        advance(1000);
    }

    @Test
    public void appointmentsOpens() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabAppointments);
        assertTrue(home.currentFragment instanceof AppointmentsListFragment && home.currentFragment.isAdded());
        advance(1000);
    }
}
