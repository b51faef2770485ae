/*
 * Runnable that TabSelectTask posts with a delay. It commits the prepared fragment transaction,
 * skipping a null one, then resets the host's consultationType to empty. Exceptions are printed,
 * not rethrown.
 */
package com.privonex.health.hppatient.home;

import androidx.fragment.app.FragmentTransaction;

public class FragmentCommitTask implements Runnable{
    public final TabSelectTask tabTask;
    public final FragmentTransaction transaction;
    public FragmentCommitTask(TabSelectTask tabTask, FragmentTransaction transaction){
        this.tabTask=tabTask;
        this.transaction=transaction;
    }

    @Override
    public void run(){
        try{
            if(transaction!=null) {
                transaction.commit();
            }
            tabTask.host.consultationType = "";
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
