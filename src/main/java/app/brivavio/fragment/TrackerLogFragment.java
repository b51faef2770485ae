/*
 * Shows the user's tracker log entries and lets each be opened, deleted, refreshed or paged. Each
 * onResume and each swipe refresh resets offset and calls loadLogs. Its response handler replaces
 * the logs list with entries parsed by MainParser and notifies listView. loadNextPage widens the
 * requested window by pageIncrement. deleteEntry and openDetail take a list position, so they must
 * be given positions from the current logs list. The adapter, refresh listener and action-button
 * listener all hold this fragment and use its public fields.
 */
package app.brivavio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.parser.MainParser;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import tracker.log.adapter.TrackerLogAdapter;
import app.util3.AppUtils;

@SuppressLint("ValidFragment")
public class TrackerLogFragment extends Fragment {

    public VerticalListView listView;
    public TrackerLogAdapter adapter;
    public ArrayList<IndividualTrackerLogModel> logs;
    public String title;
    public Fragment parentFragment;

    /**
     * totalCount starts at 0 and is set from each response's count. offset is used only by the
     * guards in loadLogs and its handler, because every request starts at 0 and asks for pageSize
     * entries. Initially offset is 0 and pageSize 24; each loadNextPage adds 25 to both, giving
     * 49, then 74, and so on.
     */
    public int totalCount, offset = 0, pageSize = 24, pageIncrement = 25;

    public TrackerLogFragment() {
    }

    public TrackerLogFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    /**
     * Loading here reloads the list each time the fragment returns to the foreground, for example
     * after TrackerDetailViewWithHistory closes. offset is reset so the guard passes. pageSize is
     * not reset, so a window widened by loadNextPage is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        offset = 0;
        loadLogs("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_my_tracker_log_view, container, false);


        listView = (VerticalListView) root.findViewById(R.id.listView);
        listView.setEmptyCaseImage(R.drawable.empty_case_log_avatar);
        listView.setInfoText(new int[]{R.string.tracker_text_data_log_1
                , R.string.tracker__text_data_log_2, R.string.tracker_data_log_buton_text});

        // The returned list is shared by the adapter and the response handler, which clears and
        // refills it in place.
        logs = StringUtils2.setActionButtonVisibility(listView, 0);
        adapter = new TrackerLogAdapter((BaseActivity) getActivity(), this, logs, listView.getListViewCustom());
        listView.setAdapter(adapter);

        // The spinner started by a swipe is stopped only when a parsed response contains entries.
        listView.swipeRefreshLayout.setEnabled(true);
        listView.swipeRefreshLayout.setOnRefreshListener(new TrackerLogRefreshListener(this));

        listView.getDoActionButtonVList().setOnClickListener(new TrackerLogTabClickListener(this));
        return root;
    }

    /**
     * Sends the delete request for the entry at position. Only on a live response with status true
     * does it remove that position from logs and refresh the view. The position is captured when
     * the call is made, so logs must not change before the response for the same row to be
     * removed. Cached responses and errors are ignored, and any exception is printed.
     */
    public void deleteEntry(final int position) {

        String url = ApiUrls.deleteTrackerEntryUrl + "&trackerEntryId=" + logs.get(position).getId()
                + "&token=" + PreferenceStore.getUserAuthToken(getActivity())
                + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();
        new ApiRequester(getActivity(), url,
                false,
                ((BrivaVioActivity) getActivity()).getProgressViewLayout()).fetch(true,
                new ApiRequester.ResponseListener() {

                    @Override
                    public void responseFromLiveError(String response) {

                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.has("status")) {
                                if (jObj.optBoolean("status")) {
                                    logs.remove(position);
                                    listView.notifyDataChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFromCache(String response) {

                    }
                });
    }

    /**
     * Requests the log window for trackerId, which callers here always pass as "0". The request
     * asks for entries from 0 up to pageSize, with the token and the timezone offset in minutes.
     * No request is sent once offset exceeds the last known totalCount; for example, with
     * totalCount 30 and offset 50 after two loadNextPage calls, nothing happens.
     */
    public void loadLogs(String trackerId) {
        if (offset > totalCount) {
            return;
        }
        String url = new StringBuilder()
                .append(ApiUrls.patientDashboardUrl)
                .append("&trackerId=")
                .append(trackerId)
                .append("&token=")
                .append(PreferenceStore.getUserAuthToken(getActivity()))
                .append("&offset=")
                .append(0)
                .append("&max=")
                .append(pageSize)
                .append("&timezoneOffset=")
                .append(AppUtils.getTimezoneOffsetMinutes())
                .toString();
        new ApiRequester(getActivity(), url,
                false,
                ((BaseActivity) getActivity()).getProgressViewLayout()).fetch(true,
                new ApiRequester.ResponseListener() {

                    public final void parseResponse(String response) {
                        if (response != null && !response.isEmpty()) {
                            try {
                                JSONObject resp = new JSONObject(response);
                                // Updated from every parsed response, cached or live. If the new
                                // count is below offset, the rest of the parse is skipped and the
                                // list is left as it was.
                                if (AppUtils.hasValidJsonValue(resp, "count")) {
                                    totalCount = resp.optInt("count");
                                    if (offset > totalCount) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Cleared before entries is checked, so a response without entries
                                // empties the list without notifying the view or stopping the
                                // refresh spinner.
                                logs.clear();
                                if (AppUtils.hasValidJsonValue(jObj, "entries")) {
                                    // parse the response
                                    MainParser p = new MainParser();
                                    try {
                                        // A parser failure is caught here, so the view is still
                                        // notified with whatever entries were added before it.
                                        p.parseLogResp(jObj.toString(), logs, (BaseActivity) getActivity());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    listView.notifyDataChanged();
                                    /**
                                     * to stop the swiperefreshlayout
                                     */
                                    listView.swipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void responseFromCache(String response) {
                        parseResponse(response);
                    }

                    @Override
                    public void responseFromLive(String response) {
                        parseResponse(response);
                    }

                    @Override
                    public void responseFromLiveError(String response) {

                    }
                });

    }

    /**
     * Opens TrackerDetailViewWithHistory for the entry at position. It passes the display label as
     * TYPE, the trackable id, the attachment flag and the entry model itself. Putting the model in
     * an extra requires IndividualTrackerLogModel to be Serializable or Parcelable. title keeps
     * the label of the last entry opened.
     */
    public void openDetail(int position) {
        this.title = AppUtils.getDosageTakenLabel(getActivity(), logs.get(position).getTrackerName());
        Intent intent = new Intent(getActivity(), TrackerDetailViewWithHistory.class);
        intent.putExtra("TYPE", title);
        intent.putExtra("TRACKER_ID", logs.get(position).getTrackableId());
        intent.putExtra("HAS_ATTACHMENT",logs.get(position).getHasAttachment());
        intent.putExtra("MODEL", logs.get(position));
        startActivity(intent);
    }

    /**
     * Example: from offset 0 and pageSize 24, one call gives offset 25 and pageSize 49. The
     * request then asks for the first 49 entries from 0, and the list is replaced with that wider
     * window.
     */
    public void loadNextPage() {
        offset = offset + pageIncrement;
        pageSize = pageSize + pageIncrement;
        loadLogs("0");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
