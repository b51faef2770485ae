// Stand-in for Google Fit's entry class (com.google.android.gms.fitness.Fitness; play-services-fitness is not served): the Sensors and BLE Api keys for GoogleApiClient,
// and Fitness.BleApi / Fitness.SensorsApi. No Fit service is reached: a client connects only after a test's own call (giveService), a BLE scan finds only the sensors
// a test's own call put in range (putSensorInRange), and a claimed sensor sends only the readings a test's own call gives (giveReading). forget() undoes all three.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.BleScanCallback;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.StartBleScanRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API =
            new Api<Api.ApiOptions.NoOptions>("Fitness.SENSORS_API", new ClientBuilder(), new Api.ClientKey<FitnessClient>());
    public static final Api<Api.ApiOptions.NoOptions> BLE_API =
            new Api<Api.ApiOptions.NoOptions>("Fitness.BLE_API", new ClientBuilder(), new Api.ClientKey<FitnessClient>());

    public static final BleApi BleApi = new Ble();
    public static final SensorsApi SensorsApi = new Sensors();

    static boolean serviceGiven;
    static final List<BleDevice> inRange = new ArrayList<>();
    static final List<BleDevice> claimed = new ArrayList<>();
    static final List<OnDataPointListener> listeners = new ArrayList<>();

    /** A test's own call: a Fit service answers, so the clients built from now on connect. */
    public static void giveService() {
        serviceGiven = true;
    }

    /** A test's own call: a heart rate sensor with this name is in range of the scans started from now on. */
    public static BleDevice putSensorInRange(String address, String name) {
        BleDevice device = BleDevice.heartRateSensor(address, name);
        inRange.add(device);
        return device;
    }

    /** A test's own call: the claimed sensors measure this pulse, told to every listener added. */
    public static void giveReading(float bpm) {
        for (OnDataPointListener listener : new ArrayList<>(listeners)) {
            listener.onDataPoint(DataPoint.heartRate(bpm));
        }
    }

    /** A test's own call: no service, no sensors, no listeners. */
    public static void forget() {
        serviceGiven = false;
        inRange.clear();
        claimed.clear();
        listeners.clear();
    }

    static PendingResult<Status> answer(GoogleApiClient client, int statusCode) {
        return PendingResults.immediatePendingResult(new Status(statusCode), client);
    }

    /** Scans for the sensors in range that offer one of the asked data types, and stops after the request's time. */
    static class Ble implements BleApi {
        @Override
        public PendingResult<Status> startBleScan(GoogleApiClient client, StartBleScanRequest request) {
            if (!client.isConnected()) {
                return answer(client, CommonStatusCodes.API_NOT_CONNECTED);
            }
            final BleScanCallback callback = request.getBleScanCallback();
            Handler handler = new Handler(client.getLooper());
            for (final BleDevice device : inRange) {
                if (!Collections.disjoint(device.getDataTypes(), request.getDataTypes())) {
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onDeviceFound(device);
                        }
                    });
                }
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    callback.onScanStopped();
                }
            }, request.getTimeoutSecs() * 1000L);
            return answer(client, CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<Status> claimBleDevice(GoogleApiClient client, BleDevice bleDevice) {
            if (!client.isConnected() || !inRange.contains(bleDevice)) {
                return answer(client, CommonStatusCodes.ERROR);
            }
            if (!claimed.contains(bleDevice)) {
                claimed.add(bleDevice);
            }
            return answer(client, CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<Status> unclaimBleDevice(GoogleApiClient client, BleDevice bleDevice) {
            claimed.remove(bleDevice);
            return answer(client, CommonStatusCodes.SUCCESS);
        }
    }

    /** Adds a listener for a data type that a claimed sensor offers; removing an unknown listener succeeds too. */
    static class Sensors implements SensorsApi {
        @Override
        public PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener) {
            boolean offered = false;
            for (BleDevice device : claimed) {
                offered |= device.getDataTypes().contains(request.getDataType());
            }
            if (!client.isConnected() || !offered) {
                return answer(client, CommonStatusCodes.ERROR);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            return answer(client, CommonStatusCodes.SUCCESS);
        }

        @Override
        public PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener) {
            listeners.remove(listener);
            return answer(client, CommonStatusCodes.SUCCESS);
        }
    }

    static class ClientBuilder extends Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions> {
        @Override
        public FitnessClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                         GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new FitnessClient(callbacks);
        }

        @Override
        public FitnessClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                         com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                                         com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
            return new FitnessClient(callbacks);
        }
    }

    /** A client that connects only when a test gave the service before it was built; otherwise every attempt reports SERVICE_MISSING. */
    static class FitnessClient implements Api.Client {
        final com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks;
        final boolean withService = serviceGiven;
        boolean connected;

        FitnessClient(com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks) {
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        /** GoogleApiClient connects from a worker thread and takes the answer (service bound or missing) on the main looper. */
        @Override public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    connected = withService;
                    callbacks.onReportServiceBinding(new ConnectionResult(withService ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING));
                }
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void disconnect(String reason) { connected = false; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        /** Asked once every client's service is bound: the client is connected (on the main looper). */
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    connectionCallbacks.onConnected(null);
                }
            });
        }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        // Without a service the Play services check fails first (as on a phone without Google Fit); with one it is skipped.
        @Override public boolean requiresGooglePlayServices() { return !withService; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }
}
