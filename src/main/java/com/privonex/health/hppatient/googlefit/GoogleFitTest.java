package com.privonex.health.hppatient.googlefit;

import android.content.Intent;
import android.os.Bundle;

import c.f.a.b.e.l.d_2;

import app.googlefit.ConnectionCallbacks;
import app.googlefit.ConnectionFailedListener;

import com.google.android.gms.common.api.Scope;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;


/**
 * Activity that builds a Google API client with the fitness location read scope and keeps an
 * authorization-pending flag across recreation.
 */
public class GoogleFitTest  extends BaseActivity{

    public String fitTag = "GOOGLE FIT";
    public boolean authPending = false;
    public d_2 fitClient = null;

    public GoogleFitTest() {
    }

    @Override
    public String getActivityId() {
        return "GoogleFitTest";
    }

    /**
     * This method provides the activity layout id
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_google_fit_home;
    }


    /**
     * Builds the Google API client with the fitness location read scope.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first launch, so the pending flag is restored only for a recreated
        // activity.
        if (savedInstanceState != null) {
            authPending = savedInstanceState.getBoolean("auth_state_pending");
        }
        d_2.a_2 builder = new d_2.a_2(this);
        builder.a(c.f.a.b.h.b_2.a);
        builder.c(new Scope("https://www.googleapis.com/auth/fitness.location.read"));

        //Connection Event Callbacks(Google Fit  Services)
        builder.b(new ConnectionCallbacks(this));
        ConnectionFailedListener failedListener = new ConnectionFailedListener(this);
        c.f.a.b.c.a_2.m(failedListener, "Listener must not be null");
        builder.o.add(failedListener);


        fitClient = builder.d();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request we're responding to
        if (requestCode == 1) {
            // Any result for request 1 ends the pending authorization, whatever the resultCode.
            authPending = false;
            // Reconnect if the request was successful and the client is idle
            if (resultCode == -1 && !fitClient.k() && !fitClient.j()) {
                // -1 is Activity.RESULT_OK.
                fitClient.d();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("auth_state_pending", authPending);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // d() runs on every start; onStop calls e() only while j() is true.
        fitClient.d();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (fitClient.j()) {
            fitClient.e();
        }
    }

}
