/*
 * Starts a device data sync from a tracker log screen and reports the outcome in a dialog. On each
 * click a new LoginCallback is installed in the screen's sync state, and then startSync runs with
 * a device type chosen from the tracker id. On success the callback refreshes the last-synced
 * label, shows a no-data or success dialog and, on success, reloads the logs. On failure it maps
 * the error code to a message.
 */
package app.brivavio.entry;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import app.util3.AppUtils;
import ihealth.login.callback.LoginCallback;

public class IndividualTrackerSyncClickListener implements RipplesButton.OnRippleClickListener {
  public final IndividualTrackerLogWithGraph graph;

  public IndividualTrackerSyncClickListener(IndividualTrackerLogWithGraph graph) {
    this.graph = graph;
  }

  @Override
  public void onClick(View view) {
    // The callback is set before startSync so that the sync reports to it; it replaces any
    // callback left by an earlier click.
    graph.iHealthSyncState.syncCallback = new LoginCallback() {
      @Override
      public void onSuccess(String msg) {
        int syncCount = 0;
        try {
          // A message that is not a number, including an empty one, leaves syncCount at 0.
          syncCount = Integer.parseInt(msg.trim());
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        //Show last synced date.
        String lastSyncedDate = graph.iHealthSyncState.loadStoredData();
        // The stored value is read as a millisecond string; an empty value hides the label, and a
        // non-numeric one makes Long.parseLong throw.
        if (!lastSyncedDate.trim().isEmpty()) {
          String date = AppUtils.formatDateObject(AppUtils.millisToDate(Long.parseLong
              (lastSyncedDate)), "d MMM yyyy, h:mm a");
          graph.lastSyncedText.setText(date);
          graph.lastSyncedText.setVisibility(View.VISIBLE);
        } else {
          graph.lastSyncedText.setVisibility(View.GONE);
        }

        // For example, "-1", "0" or "abc" give the no-data dialog, "5" gives success and a reload,
        // and an empty message also counts as success because the non-empty test fails first.
        if (!msg.trim().isEmpty() && (msg.trim().equalsIgnoreCase("-1") || syncCount == 0)) {
          IndividualTrackerLogWithGraph.showSyncDialog(graph, R.string.ihealth_data_sync,
              R.string.my_devices_sync_dialog_sync_no_data);  //no data on device
        } else {
          IndividualTrackerLogWithGraph.showSyncDialog(graph, R.string.ihealth_data_sync,
              R.string.my_devices_sync_dialog_sync_success);

          if (graph.activity instanceof IndividualTrackerLogWithGraph) {
            ((IndividualTrackerLogWithGraph) graph.activity).resetAndLoadLogs(graph.trackerId);
          }
        }
      }

      @Override
      public void onFailure(String errMsg) {

        // Codes other than "-2", "-8" and "-101" keep this general failure message.
        int messageId = R.string.my_devices_sync_dialog_sync_failure;

        if (errMsg.trim().equalsIgnoreCase("-2")) {
          messageId = R.string.my_devices_sync_dialog_sync_failure_internet_connection;
        } else if (errMsg.trim().equalsIgnoreCase("-8")) {
          messageId = R.string.my_devices_sync_dialog_sync_failure_internet_timeout_error;
        } else if (errMsg.trim().equalsIgnoreCase("-101")) {
          messageId = R.string.my_devices_sync_dialog_sync_failure_partial_success;
        }

        IndividualTrackerLogWithGraph.showSyncDialog(graph, R.string.my_devices_sync_dialog_title_ihealth, messageId);
      }
    };
    // Each tracker id starts the sync of its own device type; other ids do nothing.
    if (graph.trackerId.equalsIgnoreCase("1")) {
      graph.iHealthSyncState.startSync(3, true);
    } else if (graph.trackerId.equalsIgnoreCase("3")) {
      graph.iHealthSyncState.startSync(1, true);
    } else if (graph.trackerId.equalsIgnoreCase("15")) {
      graph.iHealthSyncState.startSync(4, true);
    } else if (graph.trackerId.equalsIgnoreCase("43")) {
      graph.iHealthSyncState.startSync(8, true);
    } else if (graph.trackerId.equalsIgnoreCase("2")) {
      graph.iHealthSyncState.startSync(2, true);
    }
  }
}
