/*
 * Runnable posted by MelsaVelHome.scheduleTabSelect that shows the content for one bottom-bar tab.
 * For fragment tabs it picks or creates the fragment and stores it in host.currentFragment. It
 * then sets arguments, builds a replace transaction into the container and hands it to a
 * FragmentCommitTask posted 500 ms later. The health line and remote monitoring tabs instead post
 * launch tasks that start an activity. When the host has no drawer fragment, the only effect is
 * storing selectedTab.
 */
package com.privonex.health.hppatient.home;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.patient.core.main.screens.content.blog.feed.BlogFragment;
import app.util3.AppUtils;
import app.appointments.list.AppointmentsListFragment;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.contacts.OrganizationContactsFragment;
import app.melsavel.HealthDataDashboardFragment;
import app.hplist.ui.HpListFragment;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;

import java.util.Objects;

public class TabSelectTask implements Runnable{
    public final MelsaVelHome host;
    public final int tabId;
    /**
     * When true, the drawer is closed right after the commit is scheduled.
     */
    public final boolean animate;

    public TabSelectTask(MelsaVelHome host,int tabId, boolean animate){
        this.host=host;
        this.tabId=tabId;
        this.animate=animate;
    }

    @Override
    public void run(){
        if ((this.host.drawerFragment) != null){
            Bundle bundle = new Bundle();

            switch(this.tabId) {
                case R.id.tabBelmeVex:
                    AppUtils.lastVisitedPage = host.getClass().getSimpleName();
                    // The search filter is cleared only on the first visit, while belmeVexFragment
                    // is still null; a new HpListFragment is made on every visit.
                    if (this.host.belmeVexFragment == null) {
                        PreferenceStore.setSearchFilter(host,"");
                    }

                    this.host.belmeVexFragment = new HpListFragment();
                    this.host.currentFragment = this.host.belmeVexFragment;
                    break;

                case R.id.tabConsultation:

                    // A cached consultation fragment keeps its first arguments, because
                    // setArguments below is skipped once the fragment is added.
                    bundle.putString("TYPE",this.host.consultationType);
                        if (this.host.consultationFragment == null) {
                            this.host.consultationFragment = new ConsultationServiceFragment();
                        }
                        this.host.currentFragment = this.host.consultationFragment;

                    break;

                case R.id.tabBlog:
                    this.host.currentFragment = new BlogFragment();
                    break;
                case R.id.tabContacts:
                    this.host.currentFragment = new OrganizationContactsFragment();
                    break;
                case R.id.tabAppointments:
                    this.host.currentFragment = new AppointmentsListFragment();
                    bundle.putBoolean("1", false);
                    break;
                case R.id.tabHealthLine:
                    // These launch cases return early, which skips the transaction and leaves
                    // host.selectedTab as the earlier tab for the launch task to reselect.
                    this.host.currentFragment = null;
                    new Handler().postDelayed(new HealthLineLaunchTask(this),500);
                    return;
                case R.id.tabRemoteMonitoring:

                    // Unlike the health line case, currentFragment keeps its previous value here.
                    new Handler().postDelayed(new RemoteMonitoringLaunchTask(this),500);
                    return;
                case R.id.tabPHR:
                    // The PHR fragment is reused until a launch task sets phrFragment to null.
                    if (this.host.phrFragment == null) {
                        this.host.phrFragment = new HealthDataDashboardFragment();
                    }
                    this.host.currentFragment = this.host.phrFragment;

                    break;
                default:
                    // Unknown ids, including the starting selectedTab of 0, return without any
                    // change.
                    return;
            }

            try{
                if(host.currentFragment==null){
                    return;
                }
                // Arguments are set only when isAdded() is false. Any exception is swallowed and the
                // transaction is still built.
                if (!this.host.currentFragment.isAdded()){
                    this.host.currentFragment.setArguments(bundle);
                }
            }catch( Exception e){}


            FragmentManager fragmentManager = host.getSupportFragmentManager();
            // This sits outside the try, so a null manager would throw NullPointerException out of
            // run.
            fragmentManager = Objects.requireNonNull(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container holds and adds the chosen one.
            fragmentTransaction.replace(R.id.container, this.host.currentFragment);

            // Commit after a short delay so the tab switch animation can finish
            new Handler().postDelayed(new FragmentCommitTask(this,fragmentTransaction),500);


            if (this.animate) {
                this.host.drawerFragment.closeDrawer();
            }
        }

        // Reached only by the fragment tabs, or when drawerFragment is null; the early returns
        // above skip it.
        host.selectedTab = this.tabId;
    }


}
