package com.privonex.health.hppatient.home;

import b.m.a.s;

public class FragmentCommitTask implements Runnable{
    public final TabSelectTask tabTask;
    public final s transaction;
    public FragmentCommitTask(TabSelectTask tabTask, s transaction){
        this.tabTask=tabTask;
        this.transaction=transaction;
    }

    @Override
    public void run(){
        try{
            if(transaction!=null) {
                transaction.c();
            }
            // Reset even when the transaction is null, so "TYPE" applies to a single consultation
            // switch.
            tabTask.host.consultationType = "";
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
