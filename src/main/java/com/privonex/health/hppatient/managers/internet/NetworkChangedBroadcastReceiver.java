package com.privonex.health.hppatient.managers.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener whether the device is online each time connectivity changes.
 */
public class NetworkChangedBroadcastReceiver extends BroadcastReceiver {

    public NetworkChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        listener.onNetworkChanged(info != null && info.isConnected());
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(boolean isInternetConnected);
    }
}
