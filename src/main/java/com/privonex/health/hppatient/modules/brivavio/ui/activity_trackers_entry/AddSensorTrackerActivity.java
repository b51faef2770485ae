/*
 * Runs a timed heart-rate recording from a Bluetooth sensor through Google Fit and uploads the
 * readings in bulk. onCreate checks the Bluetooth and body-sensor permissions and only then
 * creates the GoogleFitManager. onResume connects its client and claims the device passed in the
 * intent, after which a CountdownTask thread counts down five minutes while onDataPoint collects
 * pulse values into sensorEntries. stopRecording unregisters the listener, unclaims the device
 * and, on the upload path, posts the entries with postToServer, which stores them in
 * PreferenceStore if the upload fails. currentState, set through setState, links these steps and
 * decides what back, pause and resume do.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.api.ApiUrls;
import app.consultation.dialogs.ThreeOptionDialog;
import app.fit.auth.FitConnectionCallbacks;
import app.fit.auth.GoogleFitManager;
import app.brivavio.entry.AddSensorNoOpCallback;
import app.brivavio.entry.SensorTrackerOptionListener;
import app.brivavio.entry.GoBackClickListener;
import app.brivavio.entry.PulseReadingUpdater;
import app.brivavio.entry.SaveLaterClickListener;
import app.brivavio.entry.SensorTrackerClickListener;
import app.brivavio.entry.SensorTrackerUnitsClickListener;
import app.brivavio.entry.ToolbarNavigationListener;
import app.brivavio.entry.UnclaimDeviceResultCallback;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.OnDataPointListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataPoint;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.PulseModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.SensorEntries;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSensorTrackerActivity extends BaseActivity implements OnDataPointListener {
    public GoogleFitManager fitnessHelper;
    /**
     * Codes held in currentState. showExitDialog, onPause and onResume branch on them, and also on
     * the raw values 1005 and 1006, which have no named constant here.
     */
    private static final int CREATING_FITNESS_CLIENT = 1001;
    private static final int CLAIMING = 1002;
    private static final int ERROR_CLAIMING = 1003;
    private static final int CLAIM_SUCCESSFUL = 1004;
    private static final int RECORDING = 1007;
    private static final int ADDING_TO_DATABASE = 1008;
    private static final int ADDING_TO_SERVER = 1009;
    private static final int INTERRUPTED = 1010;
    /**
     * Starts at 0, which matches no named state, so back at that point takes showExitDialog's
     * default branch and closes the screen unless an upload is in progress.
     */
    public int currentState;
    /**
     * Filled by onDataPoint with positive readings only. stopRecording and saveEntries read its
     * computed pulse entries when they upload or store the data.
     */
    public SensorEntries<PulseModel> sensorEntries;
    /**
     * Running total of every positive reading added in onDataPoint. Nothing in this class resets
     * it.
     */
    public int pulseSum;
    /**
     * Shared with onPause, which ends the countdown loop by setting secondsLeft to -1 while
     * holding the task's own lock.
     */
    public CountdownTask countdown;
    /**
     * Kept in a field so onPause can dismiss an open exit dialog.
     */
    public ThreeOptionDialog dialog;
    /**
     * Read from the intent in onCreate. claimBleDevice claims it after connecting, and
     * stopRecording unclaims it once the sensor listener is removed.
     */
    public BleDevice bleDevice;
    /**
     * Built once in onResume through fitnessHelper. Later resumes reuse it and only reconnect or
     * re-claim.
     */
    public GoogleApiClient apiClient;
    public RelativeLayout emptyScreenLayout;
    public TextViewBase errorText2;
    public RelativeLayout interruptedScreenLayout;
    public TextViewBase interruptedText2;
    public RelativeLayout emptyDataButtonsLayout;
    public TextViewBase bpmText;
    public TextViewBase timerText;
    public TextViewBase highText;
    public TextViewBase avgText;
    public TextViewBase lowText;
    public TextViewBase errorText1;
    public TextViewBase longInfoText;
    public RelativeLayout startLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout actionLayout;
    public RipplesButton saveNowButton;
    public RipplesButton saveLaterButton;
    public RipplesButton goBackButton;
    public ImageView iconImage;
    public LinearLayout stopLayout;
    public LinearLayout dataButtonsLayout;
    public ImageView emptyImage;
    public ImageView actionImage;
    /**
     * Set to true when stopRecording starts the upload path and back to false when postToServer
     * falls back to local storage. While it is true, back in the default state shows a toast
     * instead of closing the screen.
     */
    public boolean dataSent;
    public final String activityName = this.getClass().getSimpleName();
    /**
     * Sixteen animation frames that CountdownTask shows one after another, one per tick, wrapping
     * around.
     */
    public final int[] heartRateIcons = new int[]{
            R.drawable.heart_rate_active_1,
            R.drawable.heart_rate_active_2,
            R.drawable.heart_rate_active_3,
            R.drawable.heart_rate_active_4,
            R.drawable.heart_rate_active_5,
            R.drawable.heart_rate_active_6,
            R.drawable.heart_rate_active_7,
            R.drawable.heart_rate_active_8,
            R.drawable.heart_rate_active_9,
            R.drawable.heart_rate_active_10,
            R.drawable.heart_rate_active_11,
            R.drawable.heart_rate_active_12,
            R.drawable.heart_rate_active_13,
            R.drawable.heart_rate_active_14,
            R.drawable.heart_rate_active_15,
            R.drawable.heart_rate_active_16
    };

    public AddSensorTrackerActivity() {
    }

    @Override
    public String getActivityId() {
        return "AddSensorTrackerActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_sensor_tracker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.add_sensor_tracker_activity);
        setProgressViewLayout(toolbarHelper.progressView);
        toolbarHelper.setNavigationListener(new ToolbarNavigationListener(this));
        toolbarHelper.callback = new AddSensorNoOpCallback(this);
        // The device to claim comes in the "bleDevice" parcelable extra. If it is missing,
        // claimBleDevice returns early and the progress view that onResume showed stays visible.
        Intent intent = getIntent();
        if (intent != null) {
            bleDevice = (BleDevice) intent.getExtras().getParcelable("bleDevice");
            String name = intent.getStringExtra("TYPE");
            String trackerId = intent.getStringExtra("TRACKER_ID");
        }
        getBaseLayout()
                .setBackgroundColor(getResources()
                        .getColor(R.color.app_title_bar_text_color));
        emptyScreenLayout = (RelativeLayout) findViewById(R.id.lytEmptyScreen);
        interruptedScreenLayout = (RelativeLayout) findViewById(R.id.lytInterruptedScreen);
        emptyDataButtonsLayout = (RelativeLayout) findViewById(R.id.lytEmptyDataButtons);
        bpmText = (TextViewBase) findViewById(R.id.bpm);
        timerText = (TextViewBase) findViewById(R.id.lblTimer);
        highText = (TextViewBase) findViewById(R.id.txtHigh);
        avgText = (TextViewBase) findViewById(R.id.txtAvg);
        lowText = (TextViewBase) findViewById(R.id.txtLow);
        errorText1 = (TextViewBase) findViewById(R.id.lblErrorText1);
        errorText2 = (TextViewBase) findViewById(R.id.lblErrorText2);
        interruptedText2 = (TextViewBase) findViewById(R.id.lblInterruptedText2);
        longInfoText = (TextViewBase) findViewById(R.id.lblLongInfoText);
        startLayout = (RelativeLayout) findViewById(R.id.btnStart);
        retryLayout = (RelativeLayout) findViewById(R.id.btnRetry);
        actionLayout = (RelativeLayout) findViewById(R.id.actionButton);
        saveNowButton = (RipplesButton) findViewById(R.id.btnSaveNow);
        saveLaterButton = (RipplesButton) findViewById(R.id.btnSaveLater);
        goBackButton = (RipplesButton) findViewById(R.id.btnGoBack);
        iconImage = (ImageView) findViewById(R.id.imgIcon);
        emptyImage = (ImageView) findViewById(R.id.imageViewListViewEmpty);
        actionImage = (ImageView) findViewById(R.id.btnAction);
        stopLayout = (LinearLayout) findViewById(R.id.btnStop);
        dataButtonsLayout = (LinearLayout) findViewById(R.id.lytDataButtons);
        sensorEntries = new SensorEntries<PulseModel>();
        // Every overlay, the action area and retry start hidden, and the readings show the default
        // label until a claim or an error reveals the right part of the screen.
        emptyScreenLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        iconImage.setImageResource(R.drawable.heart_rate_inactive);
        bpmText.setText(R.string.add_sensor_label_default_text);
        avgText.setText(R.string.add_sensor_label_default_text);
        highText.setText(R.string.add_sensor_label_default_text);
        lowText.setText(R.string.add_sensor_label_default_text);
        interruptedScreenLayout.setVisibility(View.GONE);
        emptyImage.setImageResource(R.drawable.bluetooth_icon);
        dataSent = false;
        // fitnessHelper is created only when both permissions are granted. Otherwise it stays
        // null, so onResume never connects and the permission error screen stays up. Only the
        // missing-body-sensor case also swaps the empty-screen icon.
        if (checkManifestPermition(Manifest.permission.BLUETOOTH)) {
            if (checkManifestPermition(Manifest.permission.BODY_SENSORS)) {
                fitnessHelper = new GoogleFitManager(this);
                if (savedInstanceState != null) {
                    // Carries the manager's connecting flag across recreation, using the value
                    // saved under "auth_state_pending".
                    fitnessHelper.connecting = savedInstanceState.getBoolean("auth_state_pending");
                }
            } else {
                emptyImage.setImageResource(R.drawable.body_sensor);
                errorText1.setText(R.string.ble_sensor_no_body_sensor_permission_1);
                errorText2.setText(R.string.ble_sensor_no_body_sensor_permission_2);
                emptyScreenLayout.setVisibility(View.VISIBLE);
            }
        } else {
            errorText1.setText(R.string.ble_sensor_no_bluetooth_permission_1);
            errorText2.setText(R.string.ble_sensor_no_bluetooth_permission_2);
            emptyScreenLayout.setVisibility(View.VISIBLE);
        }
        // A single listener instance handles start, stop, retry and taps on both overlay screens.
        SensorTrackerClickListener clickListener = new SensorTrackerClickListener(this);
        startLayout.setOnClickListener(clickListener);
        stopLayout.setOnClickListener(clickListener);
        retryLayout.setOnClickListener(clickListener);
        emptyScreenLayout.setOnClickListener(clickListener);
        interruptedScreenLayout.setOnClickListener(clickListener);
        saveNowButton.setOnClickListener(new SensorTrackerUnitsClickListener(this));
        saveLaterButton.setOnClickListener(new SaveLaterClickListener(this));
        goBackButton.setOnClickListener(new GoBackClickListener(this));
    }

    /**
     * Picks what back does from currentState. The claim states and state 1005 ask to confirm
     * leaving. RECORDING offers save now, save later or cancel. ADDING_TO_DATABASE only shows a
     * toast, INTERRUPTED does nothing, and any other state closes the screen unless an upload is
     * in progress.
     */
    public final void showExitDialog() {
        int candidateMessage1ResourceId;
        switch (currentState) {
            case CLAIMING:
            case CLAIM_SUCCESSFUL:
            case 1005:
                candidateMessage1ResourceId = R.string.add_sensor_dialog_desc_confirm_going_back;
                break;
            case ADDING_TO_DATABASE:
                AppUtils.showCustomToast(this, getString(R.string.add_sensor_dialog_desc_adding_data), Toast.LENGTH_SHORT);
                return;
            case INTERRUPTED:
                return;
            case RECORDING:
                candidateMessage1ResourceId = R.string.add_sensor_dialog_desc_data_collected_so_far;
                break;
            // Reached for 0, CREATING_FITNESS_CLIENT, ERROR_CLAIMING and ADDING_TO_SERVER. With
            // dataSent true the screen stays open so the pending upload can finish.
            default:
                if (!dataSent) {
                    finish();
                } else AppUtils.showCustomToast(this, getString(R.string.add_sensor_sending_to_server), Toast.LENGTH_SHORT);
                return;
        }
        // Entries are positional: title first, then the description, then the button labels.
        final List<String> messages = new ArrayList<>();
        messages.add(getString(R.string.add_sensor_tracker_activity));
        String message1Resource = candidateMessage1ResourceId == 0 ? "" : getString(candidateMessage1ResourceId);
        messages.add(message1Resource);
        // The number of buttons depends on the state: three for RECORDING (save now, save later,
        // cancel) and two for the claim states (yes, no).
        switch (currentState) {
            case RECORDING:
                messages.add(getString(R.string.add_sensor_dialog_button_text_save_now));
                messages.add(getString(R.string.add_sensor_dialog_button_text_save_later));
                messages.add(getString(R.string.add_sensor_dialog_button_text_cancel));
                break;
            case CLAIMING:
            case CLAIM_SUCCESSFUL:
            case 1005:
                messages.add(getString(R.string.add_sensor_dialog_button_text_yes));
                messages.add(getString(R.string.add_sensor_dialog_button_text_no));
                break;
        }
        // One colour per possible entry, five at most. Only the description at index 1 uses the
        // secondary colour.
        final int[] messageColor = new int[]{R.color.app_label_color, R.color.app_label_color_secondary, R.color.app_label_color, R.color.app_label_color,
                R.color.app_label_color};
        // The listener gets the state as it is now, so a later state change does not alter how the
        // chosen option is read.
        dialog = new ThreeOptionDialog(this,
                messages.toArray(new String[0]),
                messageColor, new SensorTrackerOptionListener(this, currentState));
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Showing a dialog on a destroyed activity would fail, so a late back press after
        // destruction shows nothing.
        if (!this.isDestroyed()) dialog.show();
    }

    /**
     * Removes this activity as the sensor listener. Once removal succeeds, it unclaims the device
     * and, only when timeUp is false, uploads the collected entries. onPause passes true after
     * saving the entries locally, while CountdownTask passes false when the count reaches zero, so
     * only a finished countdown uploads.
     */
    public final void stopRecording(final boolean timeUp) {
        // Posted to the UI thread because CountdownTask calls this method from its own worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressViewLayout().setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
            }
        });
        GoogleFitManager fitManager = fitnessHelper;
        ResultCallback<Result> unregisterCallback = new ResultCallback<Result>() {
            @Override
            public void onResult(Result apiResult) {
                Status status = (Status) apiResult;
                // A failed removal stops here, leaving the progress view shown and the device
                // claimed.
                if (status.isSuccess()) {
                    BleDevice device = bleDevice;
                    if (device != null) {
                        // ADDING_TO_SERVER is set only when a device exists. setState leaves the
                        // keep-screen-on flag unchanged for this state.
                        setState(ADDING_TO_SERVER);
                        GoogleFitManager deviceManager = fitnessHelper;
                        UnclaimDeviceResultCallback unclaimCallback = new UnclaimDeviceResultCallback(AddSensorTrackerActivity.this);
                        GoogleApiClient deviceClient = deviceManager.client;
                        if (deviceClient != null && deviceClient.isConnected()) {
                            Fitness.BleApi.unclaimBleDevice(deviceManager.client, device).setResultCallback(unclaimCallback);
                        }
                    }
                    if (!timeUp) {
                        for (BaseSensorModel entry : sensorEntries.getComputedTrackerEntriesForPulse()) {
                            AppUtils.formatDate(entry.getDateCreated(), "dd MMM yyyy hh:mm ");
                            entry.getValue();
                        }

                        final List<PulseModel> entries = sensorEntries.getComputedTrackerEntriesForPulse();
                        // Set before the empty check, so the screen closes even with no readings
                        // and back meanwhile shows the sending toast.
                        dataSent = true;
                        if (entries.isEmpty()) {
                            finish();
                        } else {
                            JSONArray jsonArray = new JSONArray();
                            // A JSONException ends the loop, but the array keeps the entries
                            // converted before it and is still posted.
                            try {
                                for (BaseSensorModel trackerEntry : entries) {
                                    JSONObject jsonEntry = trackerEntry.toJSON();
                                    jsonArray.put(jsonEntry);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Names and values are parallel arrays matched by index. They are the
                            // same pair saveEntries stores, so a stored payload matches this
                            // request exactly. "takenFrom" is always sent as "3".
                            postToServer(ApiUrls.addBulkTrackerEntryUrl, new String[]{"token", "bulkTrackerEntryData", "takenFrom", "timezoneoffset", "tz"},
                                    new String[]{PreferenceStore.getUserAuthToken(getApplicationContext()), jsonArray.toString(),
                                            "3", AppUtils.getTimezoneOffsetMinutes(), AppUtils.getTimeZoneId()});
                        }
                    }
                }
            }
        };
        // If the client is missing or disconnected, the callback never runs: no unclaim, no
        // upload, and the progress view stays visible.
        GoogleApiClient client = fitManager.client;
        if (client != null && client.isConnected()) {
            // Removes this activity's data point listener from the sensors
            Fitness.SensorsApi.remove(client, this).setResultCallback(unregisterCallback);
        }
    }

    /**
     * Stores the request as a JSON array of {"name", "value"} objects built pair by pair, so
     * jsonParamValues must be at least as long as jsonParamNames. For example, names {"token",
     * "tz"} become two objects in that order.
     */
    private void storeEntriesLocally(final String[] jsonParamNames, final String[] jsonParamValues) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < jsonParamNames.length; i++) {
            String name = jsonParamNames[i];
            String value = jsonParamValues[i];
            try {
                JSONObject dataAsJSON = new JSONObject();
                dataAsJSON.put("name", name);
                dataAsJSON.put("value", value);
                jsonArray.put(dataAsJSON);

            } catch (JSONException e) {
                e.getMessage();
            }
        }
        // onResume and the onConnected handler check whether this saved payload is blank to decide
        // which interrupted-screen buttons to show.
        PreferenceStore.setSensorPulseDataRequestPayload(jsonArray.toString(), getApplicationContext());
        String formattedDate = AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "d MMM yyyy, h:mm a");
        // Records when the payload was saved, formatted like "5 Mar 2020, 3:07 PM". The context
        // comes from fitnessHelper, so that helper must exist whenever entries are saved.
        PreferenceStore.setSensorPulseDataRequestPayloadDateTime(formattedDate, fitnessHelper.activity);
    }

    /**
     * Only a response with a valid "status" that is true counts as success: the stored payload and
     * its time are cleared, RESULT_OK is set and the screen closes. A false status, an
     * unparsable body or a failed request stores the data locally and clears dataSent so back
     * can close the screen.
     */
    public final void postToServer(final String url, final String[] jsonParamNames, final String[] jsonParamValues) {
        ApiClient apiClient = new ApiClient(url, false, getProgressViewLayout());
        apiClient.sendPost(this, jsonParamNames, jsonParamValues,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void responseSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                                boolean status = jsonObject.optBoolean("status");
                                if (status) {
                                    setResult(Activity.RESULT_OK);
                                    // Clearing the payload to an empty string makes the
                                    // trim().isEmpty() checks in onResume treat the data as no
                                    // longer pending.
                                    PreferenceStore.setSensorPulseDataRequestPayload("", getApplicationContext());
                                    PreferenceStore.setSensorPulseDataRequestPayloadDateTime("", getApplicationContext());
                                    AppUtils.showCustomToast(AddSensorTrackerActivity.this,
                                            getString(R.string.add_sensor_success_message_server), 0);
                                    finish();
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        storeEntriesLocally(jsonParamNames, jsonParamValues);
                        dataSent = false;
                    }

                    @Override
                    public void responseFailure(VolleyError error) {
                        storeEntriesLocally(jsonParamNames, jsonParamValues);
                        dataSent = false;
                    }
                });
    }

    /**
     * Keeps the screen on while recording and turns that off when the recording is saved or
     * interrupted. Every other state leaves the window flag as it was.
     */
    public final void setState(int state) {
        currentState = state;
        switch (state) {
            case RECORDING:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case ADDING_TO_DATABASE:
            case INTERRUPTED:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request 9929 is handled here. Its result goes to fitnessHelper first, and only
        // RESULT_OK goes on to claim the device.
        if (requestCode == 9929) {
            fitnessHelper.onActivityResult(resultCode);
            if (resultCode == RESULT_OK) {
                claimBleDevice(bleDevice);
            }
        }
    }

    /**
     * Claims the sensor through Fitness.BleApi and switches the UI on the result. Success shows
     * the start button. Failure shows the pairing error with retry.
     */
    public final void claimBleDevice(final BleDevice device) {
        // A null device returns before any state change, so the state stays at whatever onResume
        // set.
        if (device == null) {
            return;
        }
        // CLAIMING is set before the request, so back during pairing asks for confirmation.
        setState(CLAIMING);
        GoogleFitManager fitManager = fitnessHelper;
        ResultCallback<Result> claimCallback = new ResultCallback<Result>() {
            @Override
            public void onResult(Result apiResult) {
                Status status = (Status) apiResult;
                // The progress view that onResume showed is hidden only once a result arrives,
                // whether it succeeded or not.
                getProgressViewLayout().setVisibility(View.GONE);
                if (status.isSuccess()) {
                    setState(CLAIM_SUCCESSFUL);
                    AddSensorTrackerActivity activity = AddSensorTrackerActivity.this;
                    String activityName = activity.activityName;
                    activity.emptyScreenLayout.setVisibility(View.GONE);
                    activity.iconImage.setImageResource(R.drawable.heart_rate_active);
                    activity.actionLayout.setVisibility(View.VISIBLE);
                    activity.startLayout.setVisibility(View.VISIBLE);
                    activity.stopLayout.setVisibility(View.GONE);
                    activity.retryLayout.setVisibility(View.GONE);
                } else {
                    // ERROR_CLAIMING falls into showExitDialog's default branch, so back then
                    // closes the screen directly.
                    setState(ERROR_CLAIMING);
                    actionLayout.setVisibility(View.GONE);
                    emptyScreenLayout.setVisibility(View.VISIBLE);
                    errorText1.setText(R.string.ble_sensor_err_failed_to_pair_1);
                    errorText2.setText(R.string.ble_sensor_err_failed_to_pair_2);
                    retryLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        GoogleApiClient client = fitManager.client;
        // A missing or disconnected client leaves the state at CLAIMING with no callback and the
        // progress view still shown.
        if (client != null && client.isConnected()) {
            Fitness.BleApi.claimBleDevice(fitManager.client, device).setResultCallback(claimCallback);
        }
    }


    /**
     * Back always goes through the state-based handling in showExitDialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active recording is marked INTERRUPTED and its entries are saved locally before
        // anything is stopped, so onResume can offer them. The switch below stops by the state
        // the screen had when it paused.
        int pausedState = currentState;
        if (currentState == RECORDING) {
            setState(INTERRUPTED);
            saveEntries(sensorEntries.getComputedTrackerEntriesForPulse());
            if (countdown != null) {
                // -1 makes the loop condition secondsLeft >= 0 fail, so the loop ends without
                // reaching its zero check. The countdown thread therefore never calls
                // stopRecording(false), and no upload starts.
                synchronized (countdown) {
                    countdown.secondsLeft = -1;
                }
            }
        }
        switch (pausedState) {
            case 1005:
            case 1006:
            case RECORDING:
                // For RECORDING this passes true because the entries were already saved locally
                // above. For 1005 and 1006 it passes false, which takes the upload path.
                stopRecording(pausedState == RECORDING);
                break;
        }
        if (dialog != null) dialog.dismiss();
    }

    /**
     * An empty list stores nothing. onResume then shows the empty-data buttons unless an earlier
     * payload is still pending.
     */
    public final void saveEntries(final List<PulseModel> entries) {
        if (entries.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (BaseSensorModel trackerEntry : entries) {
                JSONObject jsonObject = trackerEntry.toJSON();
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same parameter names and values as the upload in stopRecording, so the stored
        // payload can be sent unchanged later.
        storeEntriesLocally(new String[]{"token", "bulkTrackerEntryData", "takenFrom", "timezoneoffset", "tz"},
                new String[]{PreferenceStore.getUserAuthToken(getApplicationContext()), jsonArray.toString(),
                        "3", AppUtils.getTimezoneOffsetMinutes(), AppUtils.getTimeZoneId()});
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interrupted recording shows the interrupted screen instead of reconnecting, with
        // buttons chosen by whether a saved payload exists.
        if (currentState == INTERRUPTED) {
            interruptedScreenLayout.setVisibility(View.VISIBLE);
            if (PreferenceStore.getSensorPulseDataRequestPayload(this).trim().isEmpty()) {
                interruptedText2.setText(R.string.add_sensor_interrupted_text_2_empty_data);
                emptyDataButtonsLayout.setVisibility(View.VISIBLE);
                dataButtonsLayout.setVisibility(View.GONE);
            } else {
                interruptedText2.setText(R.string.add_sensor_interrupted_text_2_for_data);
                emptyDataButtonsLayout.setVisibility(View.GONE);
                dataButtonsLayout.setVisibility(View.VISIBLE);
            }
        } else if (fitnessHelper != null) {
            getProgressViewLayout().setVisibility(View.VISIBLE);
            // CREATING_FITNESS_CLIENT hides the earlier state. A later onConnected sees this value
            // unless another step changed it first.
            setState(CREATING_FITNESS_CLIENT);
            // Reuses an existing client: claim at once if it is connected, start connecting if it
            // is idle, and otherwise wait for the pending connection.
            if (apiClient != null) {
                if (apiClient.isConnected()) {
                    claimBleDevice(bleDevice);
                } else if (!apiClient.isConnecting()) {
                    apiClient.connect();
                }
            } else {
                apiClient = fitnessHelper.getClient(new FitConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        AddSensorTrackerActivity activity = AddSensorTrackerActivity.this;
                        String activityName = activity.activityName;
                        // Checks the state when the connection arrives. If recording had started
                        // or got further by then, the session is treated as interrupted rather
                        // than claimed again.
                        boolean v = activity.currentState == 1005 ||
                                activity.currentState == 1006 ||
                                activity.currentState == RECORDING ||
                                activity.currentState == ADDING_TO_DATABASE ||
                                activity.currentState == ADDING_TO_SERVER ||
                                activity.currentState == INTERRUPTED;
                        if (v) {
                            setState(INTERRUPTED);
                            saveEntries(sensorEntries.getComputedTrackerEntriesForPulse());
                            // true means no upload here, because saveEntries has just put the
                            // entries in local storage.
                            stopRecording(true);
                            interruptedScreenLayout.setVisibility(View.VISIBLE);
                            if (PreferenceStore.getSensorPulseDataRequestPayload(AddSensorTrackerActivity.this).trim().isEmpty()) {
                                interruptedText2.setText(R.string.add_sensor_interrupted_text_2_empty_data);
                                emptyDataButtonsLayout.setVisibility(View.VISIBLE);
                                dataButtonsLayout.setVisibility(View.GONE);
                            } else {
                                interruptedText2.setText(R.string.add_sensor_interrupted_text_2_for_data);
                                emptyDataButtonsLayout.setVisibility(View.GONE);
                                dataButtonsLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In every other state the connection leads straight to claiming the
                            // device.
                            claimBleDevice(bleDevice);
                        }
                    }
                });
            }
        }


    }

    /**
     * Called by Google Fit for each sensor sample while this activity is registered as the
     * listener. It turns every field value into a PulseModel and sends it to the UI.
     */
    @Override
    public void onDataPoint(DataPoint dataPoint) {
        for (Field field : dataPoint.getDataType().getFields()) {
            int fieldIndex = dataPoint.getDataType().getFields().indexOf(field);
            boolean inRange = fieldIndex >= 0;
            Object[] objArr = {field, dataPoint.getDataType()};
            if (!inRange) {
                throw new IllegalArgumentException(String.format("%s not a field of %s", objArr));
            }
            Value val = dataPoint.getValue(field);
            String detectedValue = "Detected DataPoint value: " + val;
            String valueAsString = val.toString();
            // Keeps only the text before the first dot, so a value printed as "72.6" becomes "72".
            // Text without a dot is kept whole.
            final PulseModel pulseModel = new PulseModel(valueAsString.split("[.]")[0]);
            // Only positive readings are counted and stored. A zero or negative reading is still
            // shown by the updater below.
            if (pulseModel.getValueAsInt() > 0) {
                pulseSum += pulseModel.getValueAsInt();
                sensorEntries.add(pulseModel);
            }
            // The UI update is posted to the UI thread because sensor callbacks are not assumed to
            // arrive there.
            runOnUiThread(new PulseReadingUpdater(this, pulseModel));
        }
    }

    /**
     * Worker-thread countdown. Once a second it posts a UI tick that decrements secondsLeft and
     * draws the timer and heart icon, and it stops the recording when the count reaches zero.
     */
    public class CountdownTask implements Runnable {
        /**
         * Five minutes, so a full recording is 300 ticks.
         */
        public int secondsLeft = 5 * 60;
        /**
         * Index of the next heart frame, taken modulo the number of icons.
         */
        public int frameIndex = 0;

        @Override
        public void run() {
            // Looper.prepare throws if the thread already has a looper, so each task must run on a
            // fresh thread, started only once.
            Looper.prepare();
            while (secondsLeft >= 0) {
                // Each tick is posted to the timer view so the decrement and view updates happen
                // on the UI thread, while this thread only paces them.
                timerText.post(new Runnable() {
                    @Override
                    public void run() {
                        int currentTimer;
                        synchronized (CountdownTask.this) {
                            // The decrement happens inside the posted runnable, not in the loop,
                            // so the loop sees the new value only after the post has been handled.
                            // It stops at zero: a stop sets zero, and a tick handled after it must
                            // not take the count below zero, or the loop ends without stopping.
                            currentTimer = secondsLeft > 0 ? --secondsLeft : 0;
                        }
                        if (currentTimer < 0) currentTimer = 0;
                        // Colon blinks every other second
                        String timeString = String.format(StringUtils2.appendTwo(StringUtils2.newBuilder("%02d"),
                                currentTimer % 2 == 0 ? ":" : " ",
                                "%02d"),
                                currentTimer / 60, currentTimer % 60);
                        // With 125 seconds left the fields are 125 / 60 = 2 and 125 % 60 = 5, and
                        // 125 is odd, so the blank separator is used that second.
                        timerText.setText(timeString);
                        AddSensorTrackerActivity activity = getOuter();
                        int iconResourceId;
                        // At zero the first frame is shown. Otherwise frameIndex moves on, for
                        // example from 17 to 17 % 16 = 1, which is the second icon.
                        if (secondsLeft == 0) iconResourceId = activity.heartRateIcons[0];
                        else iconResourceId = activity.heartRateIcons[frameIndex++ % activity.heartRateIcons.length];
                        activity.iconImage.setImageResource(iconResourceId);
                    }
                });
                // Reaching zero ends the recording with timeUp false, which is the path that
                // uploads the entries, and ends the loop so the upload is sent once.
                if (secondsLeft == 0) {
                    stopRecording(false);
                    break;
                }
                try {
                    // An interrupt only cuts one pause short. The loop keeps running until the
                    // count reaches zero or goes below it.
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                }
            }
        }

        final AddSensorTrackerActivity getOuter() {
            return AddSensorTrackerActivity.this;
        }
    }
}
