/*
 * Shows the tracker entry log for one monitoring package and lets the user page, refresh, delete
 * entries and open an update dialog. refreshForPackage resets state and calls loadLogsForPackage.
 * Its response listener rebuilds trackerLogs from scratch as a flat list: an optional
 * offline-count row, day header rows and entry rows, then a list refresh. loadNextPage widens the
 * paging window and reloads, deleteLog removes one row after the server confirms, and refresh
 * reloads the current package. The views, adapter and trackerLogs are created in onViewCreated, so
 * the other methods assume the view exists.
 */
package app.monitoring.logs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.listdialog.MultiItemListDialog;
import app.monitoring.loader.LoaderResponseListener;
import app.monitoring.loader.PackageLoaderSingleton;
import app.monitoring.update.TrackableUpdater;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import tracker.log.adapter.TrackerLogAdapter;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.parser.TrackerLog;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models.PackagesInfoForUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerLogFragment extends Fragment {
    public VerticalListView listView;
    public ArrayList<IndividualTrackerLogModel> trackerLogs;
    public TrackerLogAdapter adapter;
    public String packageId;
    /**
     * Paging state: offset and maxCount grow by pageSize in loadNextPage, and totalCount holds the
     * server count from the last response; refreshForPackage restores 0, 24, 10 and 0.
     */
    public int offset = 0;
    public int maxCount = 24;
    public int pageSize = 10;
    public int totalCount = 0;
    /**
     * Package currently shown; refresh, loadNextPage and showUpdateDialog all read it.
     */
    public CCPackageModel ccPackage;
    /**
     * Created once in onViewCreated and refilled in place by showUpdateDialog, so the
     * TrackableUpdater built over this same list object sees the current package's trackables.
     */
    public List<MonitoredTrackablesModel> trackables;
    public MultiItemListDialog updateDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_tracker_log_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (VerticalListView) view.findViewById(R.id.listView);
        listView.setEmptyCaseImage(R.drawable.empty_case_log_avatar);
        listView.setInfoText(new int[]{R.string.monitoring_text_data_init, R.string.monitoring__text_data_init2, R.string.tracker_data_log_buton_text});

        // The list returned here becomes trackerLogs, the single list shared by the adapter and by
        // every method that adds, clears or removes rows.
        trackerLogs = StringUtils2.setListVisibility(listView, View.GONE);
        adapter = new TrackerLogAdapter((BaseActivity)getActivity(), this, trackerLogs, listView.getListViewCustom());
        listView.setAdapter(adapter);

        trackables = new ArrayList<>();
        TrackableUpdater trackableUpdater = new TrackableUpdater(this, trackables);

        String title = getString(R.string.health_line_bottom_bar_update_tracker_dialog_title);

        // Built once per view and reused by showUpdateDialog; its callback carries the updater
        // bound to the trackables list.
        updateDialog =
                new MultiItemListDialog(
                        getActivity(), title,
                        new UpdateDialogCallback(this, trackableUpdater));
        Window updateDialogWindow = updateDialog.getWindow();
        // A transparent window background leaves only the dialog's own layout visible.
        updateDialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        listView.getDoActionButtonVList().setOnClickListener(new DoActionClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paging restarts from the first page each time this callback runs.
        offset = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void loadLogsForPackage(final String id, boolean showProgress) {
        // A blank or null id, an offset past the last known count, or a detached fragment ends the
        // call before any request.
        if (id == null || id.trim().isEmpty())
            return;

        // Since totalCount starts at 0, only offset 0 passes before the first response; for
        // example, loadNextPage before any data moves offset to 10 and stops here.
        if (offset > totalCount)
            return;

        if (getActivity() == null)
            return;


        // Recorded before the request so the listener can drop responses for a package the user
        // has since left.
        packageId = id;

        // The query always starts at offset 0 and asks for maxCount rows, so each page load
        // fetches everything shown so far plus the new page: the first call asks for 24 rows, the
        // next for 34, then 44.
        final String url = ApiUrls.trackerEntryStreamsUrl + "patientUserId=" + PreferenceStore.getUserId(getActivity()) + "&packageId=" + id +
                "&offset=0" +
                "&max=" +  maxCount  +
                "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes() +
                "&token=" + PreferenceStore.getUserAuthToken(getActivity());

        ApiRequester request = new ApiRequester((BaseActivity) getActivity(), url, false, ((BaseActivity) getActivity()).getProgressViewLayout());

        PackageLoaderSingleton loader = PackageLoaderSingleton.getInstance();
        PackageLoaderSingleton.ResponseListener packageResponseListener = new PackageLoaderSingleton.ResponseListener() {

            @Override

            public void onResponse(String response) {
                if (response == null || response.isEmpty()) {
                    return;
                }

                // Only a response whose id still matches packageId, ignoring case, is applied; a
                // response for a package that is no longer shown is dropped.
                if (id.equalsIgnoreCase(packageId)) {

                    try {
                        JSONObject object = new JSONObject(response);
                        // totalCount is updated from the response; if the offset is already past
                        // it, nothing is rebuilt and the existing rows stay. With a count of 30,
                        // offsets 0, 10, 20 and 30 pass and 40 is stopped.
                        if (AppUtils.hasValidJsonValue(object, "count")) {
                            totalCount = object.optInt("count");
                            if (offset > totalCount)
                                return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        JSONObject object = new JSONObject(response);
                        // The list is cleared and rebuilt in full because every request returns
                        // rows from offset 0.
                        trackerLogs.clear();

                        if (AppUtils.hasValidJsonValue(object, "entries")) {

                            // Unit ids default to 1 for each tracker type; when userSettings is
                            // present each one is overwritten, and a key missing there gives 0
                            // from optInt.
                            int TrackerLog_HEIGHT = 1;
                            int TrackerLog_WEIGHT = 1;
                            int TrackerLog_WAIST = 1;
                            int TrackerLog_TEMPERATURE = 1;
                            int TrackerLog_CHOLESTEROL = 1;
                            int TrackerLog_BLOOD_KETONE = 1;
                            int TrackerLog_BLOOD_SUGAR = 1;
                            int TrackerLog_URINE_GLUCOSE = 1;

                            // Unit labels per tracker type and unit id
                            JSONObject unitsObject = null;
                            // Unit labels looked up by tracker key and then by unit id as a
                            // string; for example, weight then "2" gives lb. The lookup is passed
                            // to every row's builder.
                            unitsObject = new JSONObject("{\"temperature\":{\"1\":\"Celsius(\u00b0C)\",\"2\":\"Fahrenheit(\u00b0F)\"},\"weight\":{\"1\":\"kg\",\"2\":\"lb\"},\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}");

                            String unitSelectedText = "";

                            // The locally loaded trackable models are serialized through the
                            // shared object mapper and reparsed as a JSONObject for the row
                            // builder.
                            JSONObject trackableSerialized = new JSONObject(AppController.getObjectMapper().writeValueAsString(app.util.AppUtils.loadTrackableModels()));


                            if (AppUtils.hasValidJsonValue(object, "userSettings")) {
                                try {
                                    // The server's unit settings are saved to preferences; a
                                    // failure there is logged, and the settings are still read
                                    // below.
                                    PreferenceStore.setUserUnitSettings(object.optJSONObject("userSettings").toString(), getActivity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                JSONObject userUnitSettings = object.optJSONObject("userSettings");

                                userUnitSettings.toString();

                                TrackerLog_HEIGHT = userUnitSettings.optInt("height");
                                TrackerLog_WEIGHT = userUnitSettings.optInt("weight");
                                TrackerLog_WAIST = userUnitSettings.optInt("waist");
                                TrackerLog_TEMPERATURE = userUnitSettings.optInt("temperature");
                                TrackerLog_BLOOD_SUGAR = userUnitSettings.optInt("bloodsugar");
                                TrackerLog_CHOLESTEROL = userUnitSettings.optInt("cholesterol");
                                TrackerLog_BLOOD_KETONE = userUnitSettings.optInt("bloodKetone");
                                TrackerLog_URINE_GLUCOSE = userUnitSettings.optInt("urineGlucose");

                            }


                            if (AppUtils.hasValidJsonValue(object, "trackable")) {
                                JSONObject trackable = object.optJSONObject("trackable");
                                String trackableId = trackable.optString("id", "").trim();

                                // Selected unit for the trackable id of this log
                                switch (trackableId) {

                                    case "45":
                                        unitSelectedText = TrackerLog_HEIGHT + "";
                                        break;
                                    case "2":
                                        unitSelectedText = TrackerLog_WEIGHT + "";
                                        break;
                                    case "43":
                                        unitSelectedText = TrackerLog_TEMPERATURE + "";
                                        break;
                                    case "7":
                                        unitSelectedText = TrackerLog_CHOLESTEROL + "";
                                        break;
                                    case "20":
                                        unitSelectedText = TrackerLog_WAIST + "";
                                        break;
                                    case "51":
                                        unitSelectedText = TrackerLog_BLOOD_KETONE + "";
                                        break;
                                    case "53":
                                        unitSelectedText = TrackerLog_URINE_GLUCOSE + "";
                                        break;
                                }
                            }


                            // Queued offline entries add one leading row of view type 32 whose
                            // data is their count, so three stored entries give "3"; an empty or
                            // unparsable store adds nothing.
                            if (PreferenceStore.getOfflineTrackerEntries(getActivity()).length() != 0) {
                                try
                                {
                                    JSONArray jsonArray = new JSONArray(PreferenceStore.getOfflineTrackerEntries(getActivity()));
                                    jsonArray.toString();
                                    if (jsonArray.length() != 0) {
                                        IndividualTrackerLogModel firstDateModel = new IndividualTrackerLogModel();
                                        firstDateModel.setViewType(32);
                                        firstDateModel.setRecordedDate(null);
                                        firstDateModel.setData("" + jsonArray.length());
                                        trackerLogs.add(firstDateModel);
                                    }
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }


                            // Each element is one day: a view type 3 header row carrying the day
                            // string, followed by that day's entry rows in server order.
                            JSONArray trackerDayLogs = object.optJSONArray("entries");

                            for (int i = 0; i < trackerDayLogs.length(); i++) {
                                JSONObject jsonObject = trackerDayLogs.getJSONObject(i);

                                String day = jsonObject.optString("day");


                                IndividualTrackerLogModel trackerLogType3Model = new IndividualTrackerLogModel();
                                trackerLogType3Model.setViewType(3);

                                trackerLogType3Model.setRecordedDate(null);
                                trackerLogType3Model.setTypeThreeDateString(day);
                                trackerLogs.add(trackerLogType3Model);


                                JSONArray trackerDetailLogs = jsonObject.optJSONArray("value");

                                if (trackerDetailLogs.length() > 0) {

                                    for (int j = 0; j < trackerDetailLogs.length(); j++) {
                                        JSONObject trackerObject = trackerDetailLogs.getJSONObject(j);
                                        // Only items that wrap a personalHealthRecordItemEntry
                                        // become rows; the builder receives the unit labels, the
                                        // selected unit text and every unit setting.
                                        if (AppUtils.hasValidJsonValue(trackerObject, "personalHealthRecordItemEntry")) {
                                            trackerObject = trackerObject.getJSONObject("personalHealthRecordItemEntry");

                                            IndividualTrackerLogModel individualTrackerLogModel = TrackerLog.createIndividualTrackerLogModel((BaseActivity) getActivity(), trackerObject, trackableSerialized, unitsObject, unitSelectedText, TrackerLog_HEIGHT, TrackerLog_WEIGHT, TrackerLog_WAIST, TrackerLog_TEMPERATURE, TrackerLog_BLOOD_SUGAR, TrackerLog_CHOLESTEROL, TrackerLog_BLOOD_KETONE, TrackerLog_URINE_GLUCOSE);
                                            // A null result from the builder drops the item;
                                            // otherwise viewStatus and isValueBreached are copied
                                            // from the outer item when present, and the row is
                                            // tagged with the requested package id.
                                            if (individualTrackerLogModel != null) {
                                                JSONObject trackerInfo = jsonObject.optJSONArray("value").getJSONObject(j);
                                                if(AppUtils.hasValidJsonValue(trackerInfo, "viewStatus")){
                                                    individualTrackerLogModel.setViewStatus(trackerInfo.optInt("viewStatus"));
                                                }
                                                if(AppUtils.hasValidJsonValue(trackerInfo, "isValueBreached")){
                                                    individualTrackerLogModel.setValueBreached(trackerInfo.optBoolean("isValueBreached"));
                                                }
                                                individualTrackerLogModel.setPackageId(id);
                                                trackerLogs.add(individualTrackerLogModel);
                                            }
                                        }
                                    }

                                }

                            }

                            // An offline-count row or any day header keeps the size above 0, so
                            // the no-entries text appears only when neither exists.
                            if (trackerLogs.size() == 0) {
                                listView.setInfoText(new int[]{R.string.Contact_No_tracker_entries, R.string.Contact_No_tracker_entries_your_health_tracker, R.string.tracker_data_log_buton_text});

                            }
                        }

                        listView.refreshList();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object mError) {
                PackagesInfoForUser error = (PackagesInfoForUser) mError;
            }
        };
        // The listener is wrapped together with the shared loader singleton before the fetch;
        // showProgress is passed straight through.
        request.fetch(showProgress, new LoaderResponseListener(loader, packageResponseListener));

    }


    public void deleteLog(final int position) {


        // The row object is captured before the request, so the later removal goes by object
        // rather than index and still finds the row if positions have changed.
        final IndividualTrackerLogModel log = trackerLogs.get(position);
        final String url = ApiUrls.deleteTrackerEntryUrl + "&trackerEntryId=" + log.getId() + "&token=" + PreferenceStore.getUserAuthToken(getActivity()) + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();

        ApiRequester request = new ApiRequester(getActivity(), url, false, ((BaseActivity) getActivity()).getProgressViewLayout());
        request.fetch(true, new ApiRequester.ResponseListener() {

            @Override

            public void responseFromLive(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A row is removed only when the reply has a status that reads true; any other
                    // reply, or a parse error, leaves the list unchanged.
                    if (jsonObject.has("status") && jsonObject.optBoolean("status")) {

                        trackerLogs.remove(log);
                        listView.refreshList();

                        // With fewer than 2 rows left, such as a lone day header after its last
                        // entry is deleted, the whole package is reloaded.
                        if (trackerLogs.size() < 2){
                            refresh();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLiveError(String mError) {

            }
        });

    }


    public void refreshForPackage(CCPackageModel model, boolean showProgress) {

        // A null model switches the empty state to the no-package texts; a real model restores the
        // default texts set in onViewCreated.
        if (model == null){
            listView.setEmptyCaseImage(R.drawable.monitoring_log_empty_case_icon);
            listView.setInfoText(new int[]{R.string.monitoring_text_data_log_1, R.string.monitoring__text_data_log_2, R.string.tracker_data_log_buton_text});
        }else {
            listView.setEmptyCaseImage(R.drawable.empty_case_log_avatar);
            listView.setInfoText(new int[]{R.string.monitoring_text_data_init, R.string.monitoring__text_data_init2, R.string.tracker_data_log_buton_text});
        }

        /* Remove all and Refresh*/
        trackerLogs.clear();
        // Clearing before the request removes the previous package's rows at once, even if the
        // load below returns early.
        listView.refreshList();

        // With no package, packageId becomes null, so any pending response fails the id match and
        // is ignored.
        if (model == null) {
            packageId = null;
            return;
        }

        ccPackage = model;
        packageId = model.getCcPackageId();


        // Reset paging
        offset = 0;
        // Paging returns to its starting values, so the first request asks for 24 rows again.
        maxCount = 24;
        pageSize = 10;
        totalCount = 0;

        model.getName();

        loadLogsForPackage(packageId, showProgress);



    }


    public void openTrackerDetail(int position) {

        // The detail screen receives the label derived from the tracker name, the trackable id,
        // the attachment flag and the row model itself.
        String type = AppUtils.getDosageTakenLabel(getActivity(), trackerLogs.get(position).getTrackerName());
        Intent intent = new Intent(getActivity(), TrackerDetailViewWithHistory.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TRACKER_ID", trackerLogs.get(position).getTrackableId());
        intent.putExtra("HAS_ATTACHMENT", trackerLogs.get(position).getHasAttachment());
        intent.putExtra("MODEL", trackerLogs.get(position));
        // Started from the activity rather than the fragment, so the result for 911 goes to the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, 911);

    }

    public void refresh() {

        // Reloads the current package without a progress indicator; with ccPackage null it shows
        // the no-package state instead.
        refreshForPackage(ccPackage, false);
    }


    public void loadNextPage() {
        // Both values grow by pageSize, so 0 and 24 become 10 and 34; ccPackage must already be
        // set, or this call throws.
        offset += pageSize;
        maxCount += pageSize;
        loadLogsForPackage(ccPackage.getCcPackageId(), false);
    }


    /**
     * Orders MonitoredTrackablesModel items by display name, ignoring case; any other element type
     * fails the cast.
     */
    public class TrackableNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            MonitoredTrackablesModel observationTrackable1 = (MonitoredTrackablesModel) o1;
            MonitoredTrackablesModel observationTrackable2 = (MonitoredTrackablesModel) o2;
            return observationTrackable1.getTrackable().getTrackerDisplayName()
                    .compareToIgnoreCase(observationTrackable2.getTrackable().getTrackerDisplayName());
        }
    }

    public void showUpdateDialog() {
        // Without a package, or with no trackables, the method returns before touching the shared
        // list or the dialog.
        if (ccPackage != null && ccPackage.getTrackables() != null && !ccPackage.getTrackables().isEmpty()) {

            trackables.clear();

            Comparator trackableNameComparator = new TrackerLogFragment.TrackableNameComparator();
            // The list from getTrackables is sorted and then copied into the shared trackables
            // list, so that list ends up in name order.
            Collections.sort(ccPackage.getTrackables(), trackableNameComparator);

            trackables.addAll(ccPackage.getTrackables());
        }else {
            return;
        }

        // The shared list has already been refilled at this point; only showing the dialog depends
        // on the activity still being alive.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        if (updateDialog != null) {
            updateDialog.show();
        }
    }



}
