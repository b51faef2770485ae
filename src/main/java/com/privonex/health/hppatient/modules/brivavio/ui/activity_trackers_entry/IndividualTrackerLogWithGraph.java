/*
 * Activity that shows the log entries of one tracker, fetched from the server and drawn as a list
 * whose first row can be a graph. onCreate reads the tracker id and type from the intent, wires
 * the list, buttons and toolbar, then calls loadLogs, which rebuilds trackerLogs from each
 * successful live response and refreshes the list. Deleting an entry, uploading sensor data and a
 * successful return from a child screen all reset paging to its first state and call loadLogs
 * again. The listener objects are built with this activity, so its public fields serve as state
 * shared with them.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.consultation.dialogs.ConfirmDialog;
import ihealth.sync.IHealthSyncManager;
import app.brivavio.entry.AddTrackerEntryClickListener;
import app.brivavio.entry.BackClickListener;
import app.brivavio.entry.FloatingButtonClickListener;
import app.brivavio.entry.HeaderClickListener;
import app.brivavio.entry.IndividualTrackerLogClickListener;
import app.brivavio.entry.IndividualTrackerSyncClickListener;
import app.brivavio.entry.SyncDialogClickListener;
import tracker.log.adapter.TrackerLogAdapter;
import app.toolbar.ToolbarHelper;
import com.android.volley.VolleyError;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.parser.MainParser;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;

import ble.peripheral.BleDevice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualTrackerLogWithGraph extends BaseActivity {

    /**
     * Starting index for callers; this class itself does not read it.
     */
    public static final int DEFAULT_INDEX = 0;
    public final String logTag = this.getClass().getSimpleName();
    public ToolbarHelper toolbar;
    public View progressView;
    /**
     * Both start empty so string comparisons on them never meet null; onCreate fills them only
     * when the intent carries TYPE or TRACKER_ID.
     */
    public String trackerType = "", trackerId = "";
    public boolean hasAttachment = false;
    public ArrayList<IndividualTrackerLogModel> trackerLogs;
    public TrackerLogAdapter logAdapter;
    public VerticalListView logListView;
    public BleDevice bleSensorConnection;
    public RelativeLayout iHealthInfoLayout, googleFitInfoLayout;
    public SmallTextView lastSyncedLabel, lastSyncedText;
    public RipplesButton iHealthSyncButton, readSensorsButton;
    public FloatingCircleButton addEntryButton;
    public BaseActivity activity;
    public ConfirmDialog dialog;
    public IHealthSyncManager iHealthSyncState;
    /**
     * Built only for tracker "1"; showSyncProgress writes its device status, so it must be
     * non-null whenever bleSensorConnection is non-null.
     */
    public IndividualTrackerLogModel syncHeaderModel;
    /**
     * Paging window: the request always asks for offset 0 and max pageSize, and each next page
     * adds pageStep to both pageOffset and pageSize, so pages grow as 24, 49, 74 rows while
     * pageOffset runs 0, 25, 50. totalCount comes from the server's count field and starts at 0.
     */
    public int pageOffset = 0, pageSize = 24, pageStep = 25, totalCount;
    public String startDate = "", endDate = "";
    /**
     * Set to 1 while a next page is requested and back to 0 when loading ends with no date range
     * set.
     */
    public int loadState = 0;
    public int pendingCount = 0;
    /**
     * resetRequested blocks loadNextPage until a successful response clears it.
     */
    public boolean isMonitored = false, resetRequested = false;
    /**
     * When non-null, replaces the server's graphPlotEntries inside the response stored on the
     * graph row.
     */
    public JSONArray graphPlotArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.toolbar = new ToolbarHelper(this);
        this.toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);
        this.toolbar.setTitle(R.string.add_tracker_activity_title);
        progressView = toolbar.progressView;
        setProgressViewLayout(progressView);
        toolbar.setBackClickListener(new BackClickListener(this));
        toolbar.actionClickListener = new HeaderClickListener(this);

        // Every extra is optional; a missing one keeps the field's default, so the tracker id
        // stays empty and loadLogs then requests with an empty trackableId.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("TYPE") != null) {
                trackerType = getIntent().getExtras().getString("TYPE");
                toolbar.titleView.setText(AppUtils.getDosageTakenLabel(this, trackerType));
            }
            if (getIntent().getExtras().getString("ALL_TRACKERS") != null) {
                String allTrackers = getIntent().getExtras().getString("ALL_TRACKERS");
            }
            if (getIntent().getExtras().getString("TRACKER_ID") != null) {
                trackerId = getIntent().getExtras().getString("TRACKER_ID");
            }
            isMonitored = getIntent().getExtras().getBoolean("ISMONITORED", false);
            System.out.println(isMonitored + " 30092019");
            hasAttachment = getIntent().getExtras().getBoolean("HAS_ATTACHMENT", false);

            // This flag brings up the message for sensor readings that failed to reach the server,
            // shown once at creation.
            if (getIntent().getBooleanExtra("SYNC_COMPLETE", false)) {
                AppUtils.showCustomToast(this, getString(R.string.ble_device_reading_send_to_server_fail), Toast.LENGTH_SHORT);
            }
        }

        logListView = (VerticalListView) findViewById(R.id.listView);

        // The empty-list text names the tracker by putting trackerType in place of the
        // %TRACKERNAME marker; the list's own action button is hidden.
        logListView.setInfoText(new String[]{getResources().getString(R.string.tracker_ind_log_empty_text_1).replace("%TRACKERNAME", trackerType), getResources().getString(R.string.tracker_ind_log_empty_text_2), getResources().getString(R.string.tracker_ind_log_empty_buton_text)});
        logListView.getDoActionButtonVList().setVisibility(View.GONE);
        addEntryButton = findViewById(R.id.circleAddNewTrackerEntry);
        trackerLogs = new ArrayList<IndividualTrackerLogModel>();
        // The adapter holds the same trackerLogs instance, so later clear and add calls on it
        // reach the list once refreshList runs.
        logAdapter = new TrackerLogAdapter(this, trackerLogs, logListView.getListViewCustom(), this.trackerId);
        logListView.setAdapter(logAdapter);

        // Only tracker "1" gets a sync header model, with device status 0 and a click listener
        // bound to this activity.
        if ("1".equalsIgnoreCase(trackerId)) {

            syncHeaderModel = new IndividualTrackerLogModel()
                    .setViewType(34)
                    .setBleDeviceStatus(0)
                    .setOnClickListener(new AddTrackerEntryClickListener(this));

        } else {
            // Other trackers keep both null, which makes showSyncProgress do nothing for them.
            syncHeaderModel = null;
            bleSensorConnection = null;
        }

        System.out.println(logAdapter.getCount() + "1222");
        iHealthInfoLayout = (RelativeLayout) findViewById(R.id.iHealthInfo);
        googleFitInfoLayout = (RelativeLayout) findViewById(R.id.googleFitInfo);
        lastSyncedLabel = (SmallTextView) findViewById(R.id.txtiHealthLastSyncedText);
        lastSyncedText = (SmallTextView) findViewById(R.id.txtiHealthLastSynced);
        iHealthSyncButton = (RipplesButton) findViewById(R.id.btniHealthSync);
        readSensorsButton = (RipplesButton) findViewById(R.id.btnReadFromSensors);

        addEntryButton.setOnClickListener(new FloatingButtonClickListener(this));
        iHealthSyncButton.setOnClickListener(new IndividualTrackerSyncClickListener(this));
        readSensorsButton.setOnClickListener(new IndividualTrackerLogClickListener(this));
        // Views must be bound before this call, because the response handler writes to the info
        // layouts and labels.
        loadLogs(trackerId);
    }

    /**
     * Static so listener classes can call it with the activity; it shows the progress view and
     * sets the header status to 2, and does nothing when no sensor connection exists.
     */
    public static void showSyncProgress(IndividualTrackerLogWithGraph activity) {
        if (activity.bleSensorConnection != null) {
            activity.getProgressViewLayout().setVisibility(View.VISIBLE);
            activity.syncHeaderModel.setBleDeviceStatus(2);
            activity.logListView.refreshList();
        }
    }

    /**
     * Builds the dialog from four texts (title, message, an empty slot, OK) with matching colours,
     * and the sync dialog listener gets the activity.
     */
    public static void showSyncDialog(IndividualTrackerLogWithGraph activity, int msgTitle, int msgText) {
        String[] buttonText = new String[]{activity.activity.getResources().getString(msgTitle), activity.activity.getResources().getString(msgText), "", activity.activity.getResources().getString(R.string.my_devices_sync_dialog_ok)};
        int[] buttonTextColor = new int[]{activity.activity.getResources().getColor(R.color.app_label_color), activity.activity.getResources().getColor(R.color.app_label_color_secondary), activity.activity.getResources().getColor(R.color.app_label_color), activity.activity.getResources().getColor(R.color.app_label_color)};

        ConfirmDialog dialog = new ConfirmDialog(activity.activity, buttonText, buttonTextColor, new SyncDialogClickListener(activity));
        // A transparent window background lets the dialog's own layout give its shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Showing a dialog for an activity already destroyed would attach a window to a dead
        // token, so it is skipped then.
        if (!activity.activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Builds the page URL, fetches it and rebuilds the list from a live response; cache responses
     * and errors leave the list as it was.
     */
    public void loadLogs(final String trackerId) {
        // Stops paging past the end. With totalCount 30, pageOffset 25 still loads, but the next
        // step to 50 returns here and, with no start date, sets loadState back to 0. On the first
        // call both are 0, so it passes.
        if (pageOffset > totalCount) {
            if (startDate.equals("")) {
                loadState = 0;
            }
            return;
        }
        StringBuilder buffer = new StringBuilder();
        // The query carries the tracker id, auth token, the growing max, the device timezone
        // offset in minutes and the optional date range; empty dates are sent as empty values.
        buffer.append(ApiUrls.trackerEntryUrl).append("&trackableId=").append(trackerId).append("&token=");
        buffer.append(PreferenceStore.getUserAuthToken(this))
                .append("&offset=").append(0)
                .append("&max=").append(pageSize)
                .append("&timezoneOffset=").append(AppUtils.getTimezoneOffsetMinutes())
                .append("&startDate=").append(startDate)
                .append("&endDate=").append(endDate);
        String url = buffer.toString();
        new ApiRequester(this, url, false, this.getProgressViewLayout())
                .fetch(false, new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The count is checked again against the fresh total; if the offset
                            // now lies past it, the response is dropped and the list keeps its old
                            // rows.
                            if (AppUtils.hasValidJsonValue(jsonObject, "count")) {
                                totalCount = jsonObject.optInt("count");
                                if (pageOffset > totalCount) {
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                                if (jsonObject.optBoolean("status")) {
                                    if (resetRequested) {
                                        resetRequested = false;
                                        trackerLogs.clear();
                                    }
                                    // Each response replaces the whole list, since every request
                                    // asks for rows from offset 0 up to pageSize.
                                    trackerLogs.clear();


                                    // A fixed set of tracker ids never gets a graph row; the check
                                    // uses the parameter, which can differ from the field when
                                    // resetAndLoadLogs passes another value.
                                    if (trackerId.equalsIgnoreCase("21")||
                                            trackerId.equalsIgnoreCase("6")||
                                            trackerId.equalsIgnoreCase("5")||
                                            trackerId.equalsIgnoreCase("48")||
                                            trackerId.equalsIgnoreCase("70")||
                                            trackerId.equalsIgnoreCase("49")||
                                            trackerId.equalsIgnoreCase("52"))
                                    {
                                        // these trackers get no graph row
                                    }
                                    else
                                    {
                                        // The graph row is added only when graphPlotEntries is a
                                        // non-empty array, and it is added before the parsed
                                        // entries, so it sits at index 0 of trackerLogs.
                                        if (AppUtils.hasValidJsonValue(jsonObject, "graphPlotEntries")) {
                                            JSONArray jsonArray = jsonObject.optJSONArray("graphPlotEntries");
                                            if (jsonArray != null && jsonArray.length() != 0) {
                                                IndividualTrackerLogModel model = new IndividualTrackerLogModel();
                                                model.setViewType(0);
                                                model.setGraphTitle(AppUtils.getDosageTakenLabel(IndividualTrackerLogWithGraph.this, trackerType));
                                                model.setTrackableId(IndividualTrackerLogWithGraph.this.trackerId);
                                                if (graphPlotArray == null) {
                                                    model.setResponse(response);
                                                } else {
                                                    // Putting the stored array into the parsed object
                                                    // and storing its string keeps the graph on that
                                                    // array while the rest of the response stays
                                                    // current.
                                                    jsonObject.put("graphPlotEntries", graphPlotArray);
                                                    model.setResponse(jsonObject.toString());
                                                }
                                                // The graph row carries the current time as its
                                                // recorded date and the tracker id as its id.
                                                model.setRecordedDate(AppUtils.getCurrentTimeMillisString());
                                                model.setId(trackerId);
                                                model.setIsMonitored(isMonitored);
                                                model.setHasAttachment(hasAttachment);
                                                trackerLogs.add(model);
                                            }
                                        }
                                    }

                                    if (startDate.equals("")) {
                                        loadState = 0;
                                    }
                                    MainParser mainParser = new MainParser();
                                    ArrayList<IndividualTrackerLogModel> tempArray = new ArrayList<IndividualTrackerLogModel>();
                                    // The parser appends entry models to a separate list, which
                                    // goes after any graph row.
                                    mainParser.parseLogResp(response, tempArray, IndividualTrackerLogWithGraph.this);
                                    trackerLogs.size();
                                    trackerLogs.addAll(tempArray);

                                    logListView.refreshList();
                                    // An empty list after parsing means neither a graph row nor
                                    // any entries; only then are the sync info panels considered.
                                    if (trackerLogs.isEmpty()) {
                                        String currentTrackerId = IndividualTrackerLogWithGraph.this.trackerId;
                                        // For this set of tracker ids the sync info layout appears
                                        // only when the sync manager reports it enabled.
                                        if (currentTrackerId.equalsIgnoreCase("3") || currentTrackerId.equalsIgnoreCase("1") || currentTrackerId.equalsIgnoreCase("2") || currentTrackerId.equalsIgnoreCase("15") || currentTrackerId.equalsIgnoreCase("43")) {
                                            iHealthSyncState = new IHealthSyncManager(activity);
                                            if (iHealthSyncState.isEnabled()) {
                                                iHealthInfoLayout.setVisibility(View.VISIBLE);
                                                String lastSync = iHealthSyncState.loadStoredData();
                                                // The stored last-sync value is read as epoch
                                                // milliseconds; an empty or blank value hides both
                                                // the label and the time. A non-numeric value would
                                                // throw NumberFormatException, which the
                                                // JSONException handler does not catch.
                                                if (!lastSync.trim().isEmpty()) {
                                                    String formattedDate = AppUtils.formatDateObject(AppUtils.millisToDate(Long.parseLong(lastSync)), "d MMM yyyy, h:mm a");
                                                    lastSyncedText.setText(formattedDate);
                                                    lastSyncedLabel.setVisibility(View.VISIBLE);
                                                    lastSyncedText.setVisibility(View.VISIBLE);
                                                } else {
                                                    lastSyncedLabel.setVisibility(View.GONE);
                                                    lastSyncedText.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        // Tracker "8" shows the Google Fit info layout only when
                                        // that preference is on.
                                        if (currentTrackerId.equals("8")) {
                                            if (PreferenceStore.isGoogleFitEnabled(activity)) {
                                                googleFitInfoLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        // Only the sync info layout is hidden when rows exist; the
                                        // Google Fit layout keeps whatever visibility it had.
                                        iHealthInfoLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFromLiveError(String response) {
                    }
                });
    }

    /**
     * The position indexes trackerLogs directly, so with a graph row present, position 0 is the
     * graph model. Request code 1991 makes onActivityResult reload the list on RESULT_OK.
     */
    public void openEntryDetail(int position) {
        Intent intent = new Intent(IndividualTrackerLogWithGraph.this, TrackerDetailViewWithHistory.class);
        intent.putExtra("TYPE", trackerType);
        intent.putExtra("TRACKER_ID", trackerId);
        intent.putExtra("MODEL", trackerLogs.get(position));
        intent.putExtra("HAS_ATTACHMENT", trackerLogs.get(position).getHasAttachment());
        startActivityForResult(intent, 1991);
    }

    /**
     * Deletes by the id of the model at that index; a true status resets paging and reloads, while
     * a false status or an error changes nothing.
     */
    public void deleteEntry(int index) {
        String url = ApiUrls.deleteTrackerEntryUrl + "&trackerEntryId=" + trackerLogs.get(index).getId() + "&token=" + PreferenceStore.getUserAuthToken(this) + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();
        new ApiRequester(this, url, false, this.getProgressViewLayout()).fetch(true, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.optBoolean("status")) {
                            pageOffset = 0;
                            pageSize = 24;
                            loadLogs(trackerId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromLiveError(String response) {
            }
        });
    }

    /**
     * Skipped while a reset is pending, so a scroll during a reset cannot push the offset ahead of
     * the fresh first page.
     */
    public void loadNextPage() {
        if (resetRequested) {
            return;
        }
        pageOffset += pageStep;
        pageSize += pageStep;
        loadState = 1;
        loadLogs(trackerId);
    }

    /**
     * Shares request code 1991 with the detail screen, so a RESULT_OK from either triggers the
     * same reload.
     */
    public void openSensorsList() {
        Intent intent = new Intent(IndividualTrackerLogWithGraph.this, BleSensorsListingActivity.class);
        intent.putExtra("TYPE", trackerType);
        intent.putExtra("TRACKER_ID", trackerId);
        startActivityForResult(intent, 1991);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_individual_tracker_with_graph_ui;
    }

    @Override
    public String getActivityId() {
        return "IndividualTrackerLogWithGraph";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same reset to the first page (offset 0, max 24) before
        // reloading.
        if ((requestCode == 1991 || requestCode == 1992) && resultCode == RESULT_OK) {
            pageOffset = 0;
            pageSize = 24;
            loadLogs(trackerId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground clears the stored page id and tracker value.
        PreferenceStore.setStringByKey("", this, "PAGE_ID");
        PreferenceStore.setStringByKey("", this, "TRACKER_VALUE");
    }

    /**
     * Clears the date range and paging and marks a reset, then loads with the given value as
     * tracker id; the field trackerId itself is not changed.
     */
    public void resetAndLoadLogs(String type) {
        PreferenceStore.getUserAuthToken(this);
        resetRequested = true;
        pageOffset = 0;
        pageSize = 24;
        startDate = "";
        endDate = "";
        loadState = 0;
        loadLogs(type);
    }

    /**
     * Posts the parallel keys and values arrays to the given URL. On a true status it clears the
     * stored sensor payload and its timestamp, then reloads from the first page.
     */
    public final void uploadSensorData(String url, String[] keys, String[] values) {
        ApiClient api = new ApiClient(url, false, this.getProgressViewLayout());
        api.sendPost(this, keys, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                        if (jsonObject.optBoolean("status")) {
                            PreferenceStore.setSensorPulseDataRequestPayload("", IndividualTrackerLogWithGraph.this);
                            PreferenceStore.setSensorPulseDataRequestPayloadDateTime("", IndividualTrackerLogWithGraph.this);

                            pageOffset = 0;
                            pageSize = 24;
                            loadLogs(trackerId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFailure(VolleyError error) {
                // On a network failure the stored sensor payload is kept and only a toast reports
                // it.
                AppUtils.showCustomToast(IndividualTrackerLogWithGraph.this, getString(R.string.err_failed_to_save_sensor_data), Toast.LENGTH_SHORT);
            }
        });
    }
}
