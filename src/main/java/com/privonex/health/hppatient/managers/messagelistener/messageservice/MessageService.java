package com.privonex.health.hppatient.managers.messagelistener.messageservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.api.ApiUrls;
import app.auth.OtpRequestTask;

/**
 * Authorises this device with a one-time code: the code a message brought (the "otp" extra of the
 * start) is posted with the device id by OtpRequestTask, and AuthResponseCallback keeps the token
 * the server answers and stops the service.
 */
public class MessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("otp") != null) {
            ApiUrls.OTP = intent.getStringExtra("otp");
        }
        new OtpRequestTask(this).execute();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
