/*
 * Builds a Google Play services API client for the Fitness BLE API with the fitness location read
 * scope, and ties its connection to the activity lifecycle: onStart connects and onStop
 * disconnects if connected. Connection events go to ConnectionCallbacks and
 * ConnectionFailedListener objects that are given this activity. authPending records whether an
 * authorization result is still awaited. It survives recreation through the saved-instance bundle
 * and is cleared when request code 1 comes back in onActivityResult.
 */
package com.privonex.health.hppatient.googlefit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;

import app.googlefit.ConnectionCallbacks;
import app.googlefit.ConnectionFailedListener;

import com.google.android.gms.common.api.Scope;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;


public class GoogleFitTest  extends BaseActivity{

    public String fitTag = "GOOGLE FIT";
    /**
     * Saved under "auth_state_pending" in onSaveInstanceState so a recreated activity still knows
     * a result is pending.
     */
    public boolean authPending = false;
    public GoogleApiClient fitClient = null;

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

        // Only a recreated activity restores the flag; a fresh launch keeps false.
        if (savedInstanceState != null) {
            authPending = savedInstanceState.getBoolean("auth_state_pending");
        }
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Fitness.BLE_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"));

        //Connection Event Callbacks(Google Fit  Services)
        builder.addConnectionCallbacks(new ConnectionCallbacks(this));
        ConnectionFailedListener failedListener = new ConnectionFailedListener(this);
        builder.addOnConnectionFailedListener(failedListener);


        // Built once per onCreate. onStart, onStop and onActivityResult all dereference fitClient,
        // so they depend on this having run first.
        fitClient = builder.build();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request we're responding to
        if (requestCode == 1) {
            authPending = false;
            // Reconnect if the request was successful and the client is idle
            if (resultCode == Activity.RESULT_OK && !fitClient.isConnecting() && !fitClient.isConnected()) {
                fitClient.connect();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("auth_state_pending", authPending);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        fitClient.connect();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (fitClient.isConnected()) {
            fitClient.disconnect();
        }
    }

}
