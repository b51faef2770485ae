// Stand-in for the iHealth cloud account sync (OpenAPI at api.ihealthlabs.com): no iHealth cloud is reached. An account is linked only when a test's own call
// (linkAccount) says the next sign-in succeeds, and a sync finds only the readings a test's own call (giveReadings) put in that cloud; without them sign-in
// reports no connection ("-2") and a sync reports no data.
package ihealth.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.prefs.PreferenceStore;
import ihealth.login.callback.LoginCallback;
import ihealth.login.dialog.SyncProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class IHealthSyncManager {

    static String linkedToken;
    static int cloudReadings;

    public Activity activity;
    public Context context;
    /** Told the outcome of a sign-in (checkAuthState) and of a sync started with syncData. */
    public LoginCallback listener;
    /** Told the outcome of a sync started with startSync. */
    public LoginCallback syncCallback;
    public SyncProgressDialog progressDialog;
    public Dialog authDialog;
    public boolean isSyncing;
    public boolean syncFailed;
    public String syncMessage = "";
    public List<String> syncResults = new ArrayList<>();
    public int syncCount;
    /** The real progress (0 to 100) and its message, which ProgressThread follows. */
    public int progress;
    public String progressMessage = "";

    public IHealthSyncManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** A test's own call: the next sign-in links an iHealth account with this token. */
    public static void linkAccount(String token) {
        linkedToken = token;
    }

    /** A test's own call: the linked iHealth cloud holds this many new readings for the next sync. */
    public static void giveReadings(int count) {
        cloudReadings = count;
    }

    /** A test's own call: no account, no readings. */
    public static void forget() {
        linkedToken = null;
        cloudReadings = 0;
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getBoolean("I_HEALTH_ENABLED", false);
    }

    public void setEnabled(boolean enabled) {
        context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit().putBoolean("I_HEALTH_ENABLED", enabled).commit();
    }

    public boolean hasAccessToken() {
        return !context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("I_HEALTH_ACCESS_TOKEN", "").isEmpty();
    }

    /** The last sync time in epoch milliseconds, or "" before the first sync. */
    public String loadStoredData() {
        return context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("I_HEALTH_LAST_SYNC_MILLIS", "");
    }

    /** Signs in to the iHealth cloud (here: succeeds only for an account a test linked). */
    public void checkAuthState() {
        if (linkedToken != null) {
            PreferenceStore.setIHealthAccessToken(linkedToken, context);
            setEnabled(true);
            if (listener != null) {
                listener.onSuccess("");
            }
        } else if (listener != null) {
            listener.onFailure("-2");
        }
    }

    public static void handleTokenResponse(IHealthSyncManager task, String response) {
        task.checkAuthState();
    }

    public void updateProgress(int progress, String message) {
        this.progress = progress;
        this.progressMessage = message;
    }

    /** Syncs one data type; the count of readings found is the message that the progress thread hands on. */
    public void syncData(int type, boolean single) {
        if (!hasAccessToken()) {
            syncFailed = true;
            updateProgress(100, "-2");
            return;
        }
        syncCount = cloudReadings;
        cloudReadings = 0;
        context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit()
                .putString("I_HEALTH_LAST_SYNC_MILLIS", String.valueOf(System.currentTimeMillis())).commit();
        updateProgress(100, String.valueOf(syncCount));
    }

    /** Syncs one data type and tells syncCallback. */
    public void startSync(int type, boolean single) {
        syncFailed = false;
        syncData(type, single);
        if (syncCallback != null) {
            if (syncFailed) {
                syncCallback.onFailure(progressMessage);
            } else {
                syncCallback.onSuccess(progressMessage);
            }
        }
    }

    public void unbindAccount() {
        if (context != null) {
            PreferenceStore.setIHealthAccessToken("", context);
            context.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit()
                    .remove("I_HEALTH_ENABLED").remove("I_HEALTH_LAST_SYNC_MILLIS").commit();
        }
    }
}
