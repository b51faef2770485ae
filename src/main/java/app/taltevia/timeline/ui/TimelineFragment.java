/*
 * Shows a paged timeline list with pull-to-refresh for the user node id stored in preferences.
 * onCreateView builds the views and an adapter over the shared items list, then starts the first
 * load. loadTimeline sends its reply to TimelineResponseHandler, which calls
 * handleTimelineResponse. That method updates counts on the hosting activity, clears items after a
 * refresh, and may stop early. Otherwise it parses items that TimelineLoadListener appends.
 */
package app.taltevia.timeline.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alreno.timeline.adapter.AlreNoAdapter;
import app.net.request.ApiRequester;
import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.taltevia.model.AlreNoItem;
import app.taltevia.timeline.parser.ResponseParser;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.ui.AlreNoProfileActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class TimelineFragment extends Fragment {


    public ItemsLoadedListener loadListener;
    /**
     * Put into the request URL and compared with timeLineCount. It is reset to 0 on view creation
     * and on refresh.
     */
    public int page = 0;
    public int pageSize = 24;
    public ArrayList<AlreNoItem> items;
    public ListView timelineList;
    public RelativeLayout emptyView;
    public SmallTextView infoText;
    public AlreNoAdapter adapter;

    public int defaultPageSize = 25;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set by pull-to-refresh. It is cleared when a successful reply clears items, or on a live
     * error.
     */
    public boolean refreshing = false;


    public interface ItemsLoadedListener {
    }

    public static void handleTimelineResponse(TimelineFragment fragment, String s) {
        // The hosting profile activity shows the following and recommending counts
        AlreNoProfileActivity activity = (AlreNoProfileActivity) fragment.getActivity();
        // The cast and this check sit outside both try blocks. A detached fragment or another host
        // type therefore throws to TimelineResponseHandler, which catches and prints it.
        Objects.requireNonNull(activity);
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.has("status") && obj.optString("status").equalsIgnoreCase("0")) {
                JSONObject body = obj.getJSONObject("response");
                if (AppUtils.hasValidJsonValue(body, "Node")) {
                    JSONObject node = body.getJSONObject("Node");
                    if (AppUtils.hasValidJsonValue(node, "followingCount")) {
                        // For example, "12" gives "12 " plus the label, while "0" gives only a
                        // space plus the label.
                        activity.followingText.setText(!node.optString("followingCount").equalsIgnoreCase("0")
                                ? node.optString("followingCount") + " "
                                + activity.getResources().getString(R.string.health_networks_following)
                                : " " + activity.getResources().getString(R.string.health_networks_following));
                    }
                    if (AppUtils.hasValidJsonValue(node, "recommendingCount")) {
                        activity.recommendingText.setText(!node.optString("recommendingCount").equalsIgnoreCase("0")
                                ? node.optString("recommendingCount") + " "
                                + activity.getResources().getString(R.string.health_networks_recommend)
                                : " " + activity.getResources().getString(R.string.health_networks_recommend));
                    }
                }
            }
        } catch (Exception e) {
        }
        // The text is parsed again so that a failure in the count updates above cannot skip the
        // refresh handling below.
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.has("status") && obj.optString("status").equalsIgnoreCase("0")) {
                JSONObject body = obj.getJSONObject("response");
                // The old items are dropped only once a new successful reply arrives, so the list
                // stays filled while the refresh is pending.
                if (fragment.refreshing) {
                    fragment.items.clear();
                    fragment.refreshing = false;
                }
                // No more pages to show
                if (AppUtils.hasValidJsonValue(body, "timeLineCount") && body.optInt("timeLineCount") < fragment.page) {
                    // Returns before parsing any items. For example, with page 2 a timeLineCount
                    // of 1 stops here and adds nothing.
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached for any reply not stopped by the early return, including a non-zero status or
        // unparsable text.
        new ResponseParser(s, new TimelineLoadListener(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs setArguments to have been called, as ProfileTabsFragment does, or this throws
        // NullPointerException.
        getArguments().getString("somedata");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = 0;
        pageSize = 24;

        View myV = inflater.inflate(R.layout.fragment_health_networks_my_time_line_view, container, false);

        items = new ArrayList<AlreNoItem>();
        timelineList = myV.findViewById(R.id.listViewTimeLine);
        emptyView = myV.findViewById(R.id.baseListViewEmptyHN);
        infoText = myV.findViewById(R.id.textViewInfoText);
        swipeRefresh = myV.findViewById(R.id.activity_main_swipe_refresh_layout_TimeLine);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 with fresh data and no loader. The refreshing flag
                // makes the next successful reply replace the list.
                page = 0;
                pageSize = 24;
                refreshing = true;
                loadTimeline(true, false, false);
            }
        });

        adapter = new AlreNoAdapter(((BaseActivity) getActivity()), items, this);

        timelineList.setAdapter(adapter);
        loadTimeline(false, true, true);

        return myV;
    }

    public final void loadTimeline(boolean freshData, boolean isPaged, boolean showLoader) {

        // For example, node N at page 0 with size 24 gives userTimelineUrl +
        // "N/0/24?timezoneOffset=" plus the offset in minutes.
        String url = ApiUrls.userTimelineUrl + PreferenceStore.getUserNodeId(getActivity()) + "/" + (page) + "/" + (pageSize) + "?timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();
        View loader = null;
        if (showLoader) {
            // Requires a BaseActivity host. Without showLoader, ApiRequester receives null as the
            // loader.
            loader = ((BaseActivity) getActivity()).getProgressViewLayout();
        }
        ApiRequester request = new ApiRequester(getActivity(), url, false, loader);
        request.fetchFromNetwork = freshData;
        request.fetch(isPaged, new TimelineResponseHandler(this));
    }
}
