/*
 * Receives the result of a sensor read for the entry fragment and fills in its screen.
 * onSensorsFound shows the last model as the current reading in device-reading mode. Earlier
 * models that carry a date are saved as offline entries and bulk-posted when a network is
 * available. Connection state changes and GATT errors become dialog codes, and waitingForBluetooth
 * changes which code an unmapped error shows.
 */
package app.tracker.bloodpressure.entry;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ble.gatt.listener.ConnectionState;
import app.ble.gatt.sensor.SensorCallbackBase;
import app.util3.AppUtils;
import ble.peripheral.GattError;

public class SensorScanCallback extends SensorCallbackBase {

    public final BloodPressureEntryFragment fragment;
    /**
     * Set to true when the ordinal-0 connection state arrives and never reset here; afterwards
     * unmapped errors show 224 instead of 1121.
     */
    public boolean waitingForBluetooth;

    public SensorScanCallback(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    @Override
    public void onSensorsFound(List<BaseSensorModel> models) {

        // The reading dialog is closed and discoveredDevice is cleared before the models are
        // checked, so both happen even when no reading came back.
        fragment.readingDialog.dismiss();

        fragment.discoveredDevice = null;
        if (models != null && !models.isEmpty()) {

            // With three models, the first two go to the offline entries, minus any whose date is
            // "0", and the third is displayed; a single model is only displayed.
            if (models.size() > 1) {
                // last one is user data, rest all should be added to
                // unsynced offline entries.

                List<BaseSensorModel> offlineReadings = new ArrayList<>();
                for (BaseSensorModel model : models.subList(0, models.size() - 1)) {
                    if (!"0".equalsIgnoreCase(model.getDateCreated())) {
                        offlineReadings.add(model);
                    }

                }

                syncOfflineRecords(offlineReadings);
            }

            BaseSensorModel reading = models.get(models.size() - 1);
            if (reading != null) {
                // Entry mode 5 and the visibility changes below swap the manual-entry fields for
                // the device-reading panel.
                fragment.entryMode = 5;
                BloodPressureEntryFragment.connectDeviceView.setVisibility(View.GONE);
                // a date of "0" means the device sent no recording time
                if ("0".equalsIgnoreCase(reading.getDateCreated())) {
                    fragment.noDateView.setVisibility(View.VISIBLE);
                    fragment.dateView.setVisibility(View.GONE);
                } else {
                    fragment.noDateView.setVisibility(View.GONE);
                    fragment.dateView.setVisibility(View.VISIBLE);
                    fragment.dateInput.setText(AppUtils.formatDate(reading.getDateCreated(), "dd/MMM/yyyy hh:mm a"));
                    fragment.readingDateText.setText(AppUtils.formatDate(reading.getDateCreated(), "dd/MMM/yyyy hh:mm a"));
                }
                fragment.manualEntryTitle.setVisibility(View.GONE);
                fragment.manualEntryHint.setVisibility(View.GONE);
                fragment.systolicInputLayout.setVisibility(View.GONE);
                fragment.diastolicInputLayout.setVisibility(View.GONE);
                fragment.manualSubmitLayout.setVisibility(View.GONE);
                fragment.deviceReadingTitle.setVisibility(View.VISIBLE);
                fragment.deviceReadingLayout.setVisibility(View.VISIBLE);
                try {
                    // Values come from the reading's config JSON, with the first field as systolic
                    // and the second as diastolic; both the mmHg labels and the static input
                    // fields are set. A malformed config stops at the failing field and leaves the
                    // later labels unset.
                    JSONObject config = new JSONObject(reading.getOfflineTrackerDataModel().getConfigJson());
                    fragment.systolicReadingText.setText(config.optJSONArray("fields").getJSONObject(0).optString("value") + "mmHg");
                    BloodPressureEntryFragment.systolicInput.setText(config.optJSONArray("fields").getJSONObject(0).optString("value"));
                    fragment.diastolicReadingText.setText(config.optJSONArray("fields").getJSONObject(1).optString("value") + "mmHg");
                    BloodPressureEntryFragment.diastolicInput.setText(config.optJSONArray("fields").getJSONObject(1).optString("value"));
                } catch (JSONException ignored) {
                }
            }
        } else {
            // A null or empty list shows dialog 223.
            fragment.showDialogForCode(223);
        }
    }

    private void syncOfflineRecords(List<BaseSensorModel> offlineReadings) {

        // An empty list skips both the save and the post; the bulk post runs only while a network
        // is connected, and its outcome is ignored.
        if (!offlineReadings.isEmpty()) {
            app.util.AppUtils.saveOfflineTrackerEntries(offlineReadings.toArray(new BaseSensorModel[0]));
            if (AppUtils.isNetworkConnected(fragment.getContext())) {
                app.util.AppUtils.postBulkTrackerEntries(fragment.getActivity(), new EmptyDataSyncListener(fragment));
            }
        }
    }

    @Override
    public void onStateChanged(ConnectionState newState) {
        // Only ordinals 0 and 1 show a dialog, and any other state is ignored.
        switch (newState.ordinal()) {
            case 0:
                fragment.showDialogForCode(222);
                waitingForBluetooth = true;
                break;
            case 1:
                fragment.showDialogForCode(221);
                break;
        }
    }

    @Override
    public void onError(GattError reason) {
        // This matches on ordinals, so reordering the GattError constants changes the dialog mapping.
        switch (reason.ordinal()) {
            case 4:
                fragment.showDialogForCode(227);
                break;
            case 5:
            case 6:
                fragment.showDialogForCode(225);
                break;
            default:
                // Any other error shows 224 if the ordinal-0 connection state arrived earlier, and
                // 1121 if it did not.
                fragment.showDialogForCode(waitingForBluetooth ? 224 : 1121);
                break;
        }
    }
}
