/*
 * Collects readings from the BLE device passed in its arguments and routes them. When the activity
 * is created, it takes the host activity's scanner and calls collectData. Found readings either go
 * back to the caller as an activity result or are saved offline and uploaded. Empty results close
 * the screen, and GATT errors with ordinal 7 or 8 reveal a button that closes it. While the
 * fragment is started, a pairing receiver prompts the user to confirm pairing.
 */
package app.tracker.omron.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ble.gatt.BleScanner;
import app.ble.gatt.sensor.SensorCallbackBase;
import app.util3.AppUtils;

import ble.peripheral.BleDevice;
import ble.peripheral.GattError;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.omronHEM9210.activity.OmronHEM9200BLEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OmronDataCollectionFragment extends Fragment implements View.OnClickListener
{
    public BroadcastReceiver pairingReceiver;
    public View connectionIssueButton;
    public TextViewBase infoLabel;
    public ProgressBar progressBar;
    /**
     * Set from the NAVIGATION_FROM argument. A value of 1 returns the readings as an activity
     * result; any other value saves and uploads them.
     */
    public int navigationFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_omron_hem_9200_ble_data_collection, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        connectionIssueButton = view.findViewById(R.id.btnConnectionIssue);
        infoLabel = view.findViewById(R.id.lblInfo);
        progressBar = view.findViewById(R.id.progressBar);

        // Tints the spinner with the title bar color; MULTIPLY keeps the drawable's shading while
        // it applies the color.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(AppUtils.getColorCompat(getContext(), R.color.app_title_bar_color), PorterDuff.Mode.MULTIPLY);

        connectionIssueButton.setOnClickListener(this);
        // Stays hidden until onError reports an error with ordinal 7 or 8.
        connectionIssueButton.setVisibility(View.GONE);

        // The receiver is built here so onStart, which runs after the view exists, has an instance
        // to register.
        pairingReceiver = new PairingRequestReceiver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try
        {
            if(getActivity() != null && !getActivity().isDestroyed()) {
                IntentFilter filter = new IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST");
                getActivity().registerReceiver(pairingReceiver, filter);
            }
        }
        catch(Exception e) {}
    }

    @Override
    public void onStop() {
        super.onStop();
        // This undoes the registration made in onStart. The catch also absorbs the
        // IllegalArgumentException that unregisterReceiver throws when that registration failed or
        // was skipped.
        try
        {
            if(getActivity() != null && !getActivity().isDestroyed())
                getActivity().unregisterReceiver(pairingReceiver);
        }
        catch(Exception e) {}
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if(id == R.id.btnConnectionIssue)
        {
            if(getActivity() != null && !getActivity().isDestroyed())
                getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Arguments carry the device under extra_connect_request_peripheral and the navigation
        // source; with no arguments, the activity is finished.
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            BleDevice connectRequest = arguments.getParcelable("extra_connect_request_peripheral");
            navigationFrom = arguments.getInt("NAVIGATION_FROM", 0);
            BleScanner bleScanner = null;
            if(getActivity() != null && !getActivity().isDestroyed())
            {
                // The scanner lives on the host activity, so later fragments of the same activity
                // reuse one instance.
                if(getActivity() instanceof OmronHEM9200BLEActivity) {
                    OmronHEM9200BLEActivity activity = (OmronHEM9200BLEActivity)getActivity();
                    // The activity creates its scanner on first use
                    if(activity.bleScanner == null)
                        activity.bleScanner = new BleScanner(activity, "1");
                    bleScanner = activity.bleScanner;
                }
            }

            bleScanner.collectData(connectRequest, new SensorCallbackBase()
            {
                @Override
                public void onSensorsFound(List<BaseSensorModel> collection)
                {
                    String.format("8.1) Collected %s readings from the device",
                            (collection == null ? 0 : collection.size()) + "");

                    // Non-empty readings are routed by navigationFrom. A null or empty list shows
                    // the device failure toast and closes the screen.
                    if(collection != null && !collection.isEmpty()) {
                        if(navigationFrom == 1)
                            handleCollectedData(collection);
                        else
                            saveDataLocally(collection);
                    }
                    else
                    {
                        if(getActivity() != null && !getActivity().isDestroyed()) {
                            AppUtils.showCustomToast(getActivity(),
                                    getString(R.string.add_sensor_fail_message_device),
                                    Toast.LENGTH_SHORT);

                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onError(GattError error)
                {
                    String errMessage = (error != null) ? ("due to " + error.toString()) : "";

                    // A null error maps to -1, which matches no case. Only ordinals 7 and 8 change
                    // the UI; every other error leaves the spinner running.
                    int errorCode = (error != null) ? error.ordinal() : -1;
                    switch (errorCode)
                    {
                        case 7:
                        case 8:
                            progressBar.setVisibility(View.GONE);
                            infoLabel.setText(R.string.omron_hem_9200_ble_device_connected_info_err);
                            connectionIssueButton.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
        else
            getActivity().finish();
    }

    /**
     * Returns the readings under COLLECTED_DATA with RESULT_OK, then finishes. The cast to
     * Serializable throws ClassCastException if the list implementation is not serializable.
     */
    private void handleCollectedData(List<BaseSensorModel> collection)
    {
        if(!collection.isEmpty() && getActivity() != null && !getActivity().isDestroyed())
        {
            Intent intent = new Intent();
            intent.putExtra("COLLECTED_DATA", (Serializable) collection);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Saves the readings as offline tracker entries. If a network is present it uploads them;
     * otherwise it tells the user the data was kept and closes the screen.
     */
    private void saveDataLocally(List<BaseSensorModel> collection)
    {
        if(!collection.isEmpty())
        {
            List<BaseSensorModel> filteredCollection = new ArrayList<BaseSensorModel>();
            for (BaseSensorModel model : collection) {
                // Readings whose creation date is the string "0" are dropped. For example, dates
                // "0", t1 and t2 leave two entries in the saved array.
                if (!"0".equalsIgnoreCase(model.getDateCreated())) {
                    filteredCollection.add(model);
                }
            }

            // If every reading is dropped, an empty array is still saved and the upload still
            // runs.
            BaseSensorModel[] models = filteredCollection.toArray(new BaseSensorModel[0]);
            app.util.AppUtils.saveOfflineTrackerEntries(models);
            if(AppUtils.isNetworkConnected(getContext()))
            {
                DataSyncCallback dataSyncListener = new DataSyncCallback(this);
                // The upload outcome arrives in DataSyncCallback, which opens the log screen or
                // finishes the activity.
                app.util.AppUtils.postBulkTrackerEntries(getContext(), dataSyncListener);
            }
            else
            {
                if(getActivity() != null && !getActivity().isDestroyed())
                {
                    AppUtils.showCustomToast(getActivity(),
                            getString(R.string.No_internet_connection_data_saved),
                            Toast.LENGTH_LONG);

                    getActivity().finish();
                }
            }

        }
    }
}
