/*
 * Delayed action for the health line tab: starts the NewRemoteMonitoringOnDashboard activity,
 * drops the host's cached PHR fragment so it is rebuilt on the next visit, and reselects the
 * stored tab.
 */
package com.privonex.health.hppatient.home;

import android.content.Intent;

import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

public class HealthLineLaunchTask implements Runnable{
    public final TabSelectTask tabTask;

    public HealthLineLaunchTask(TabSelectTask tabTask){
        this.tabTask=tabTask;
    }

    @Override
    public void run(){
        try{
            Intent ehrPage = new Intent(tabTask.host, NewRemoteMonitoringOnDashboard.class);
            tabTask.host.startActivity(ehrPage);
            tabTask.host.phrFragment = null;
             // selectedTab still holds the earlier tab, because TabSelectTask returns before
             // storing the health line id.
             tabTask.host.bottomBar.selectTabWithId(tabTask.host.selectedTab, true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
