/*
 * Starts an iHealth sync when tapped. It installs a LoginCallback to report the outcome, shows a
 * progress dialog, resets the manager's sync state and requests the first entry of
 * ActivityCallbacks.SYNC_TYPES. On success the reply is read as a step count: -1 or zero shows the
 * no-data dialog, anything else shows the sync-done dialog with trackersIntent, and either way the
 * last-synced text is refreshed. On failure a message is chosen from the error code.
 */
package app.mydevices.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import app.api.ActivityCallbacks;
import ihealth.login.callback.LoginCallback;
import ihealth.login.dialog.SyncProgressDialog;
import ihealth.sync.IHealthSyncManager;
import ihealth.sync.ProgressThread;

import java.util.Random;

public class SyncClickListener implements View.OnClickListener {
    public final MyDevicesActivity activity;

    public SyncClickListener(final MyDevicesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iHealthManager.listener = new LoginCallback() {
            @Override
            public void onSuccess(String message) {
                int steps;
                try {
                    // A reply that is not a number becomes 0. For example, "abc" counts as no
                    // data, but an empty reply fails the isEmpty test and takes the else branch,
                    // while "-1" and "0" both show no data.
                    steps = Integer.parseInt(message.trim());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    steps = 0;
                }

                if(!message.trim().isEmpty()&&(message.trim().equalsIgnoreCase("-1")||steps==0)){
                    activity.showSyncDialog(R.string.my_devices_sync_dialog_title_ihealth, R.string.my_devices_sync_dialog_sync_no_data, null);
                }else{
                    activity.showSyncDialog(R.string.ihealth_sync_title, R.string.ihealth_sync_text, activity.trackersIntent);
                }

                activity.lastSyncedText.setVisibility(View.VISIBLE);
                activity.lastSyncedText.setText(activity.getLastSyncedText());
            }

            @Override
            public void onFailure(String error) {
                int iHealthMessage;
                // "-2", "-8" and "-101" each select their own failure string; any other code
                // selects the generic sync failure.
                if (error.trim().equalsIgnoreCase("-2")){
                    iHealthMessage = R.string.my_devices_sync_dialog_sync_failure_internet_connection;
                } else if (error.trim().equalsIgnoreCase("-8")){
                    iHealthMessage = R.string.my_devices_sync_dialog_sync_failure_internet_timeout_error;
                } else if (error.trim().equalsIgnoreCase("-101")){
                    iHealthMessage = R.string.my_devices_sync_dialog_sync_failure_partial_success;
                } else{
                    iHealthMessage = R.string.my_devices_sync_dialog_sync_failure;
                }
                activity.showSyncDialog(R.string.my_devices_connect_dialog_title, iHealthMessage, null);
            }
        };
        // show the progress dialog, reset the sync state and start with the first data type
        IHealthSyncManager manager = activity.iHealthManager;
        manager.progressDialog = new SyncProgressDialog(manager.context);
        manager.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        manager.progressDialog.show();
        int[] syncTypes = ActivityCallbacks.SYNC_TYPES;
        // The first progress value is 50 divided by the number of sync types, using integer
        // division; with 5 types that is 10.
        manager.updateProgress(50 / syncTypes.length, "");
        manager.isSyncing = true;
        Random random = new Random();
        // The thread starts before syncFailed, syncMessage, syncResults and syncCount are reset,
        // so for a moment those fields still hold the previous sync's values while it runs.
        new ProgressThread(manager, random).start();
        manager.syncFailed = false;
        manager.syncMessage = "";
        manager.syncResults.clear();
        manager.syncCount = 0;
        // Only the first sync type is requested here; this method does not touch the rest of
        // syncTypes.
        manager.syncData(syncTypes[0], false);
    }
}
