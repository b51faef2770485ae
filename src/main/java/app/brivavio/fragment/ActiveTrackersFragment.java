/*
 * Shows the user's active trackers in a VerticalListView. onCreateView inflates the layout, sets
 * the empty-state image and three info strings, binds a BrivaVioAdapter to the trackers list, and
 * requests the trackers endpoint through ApiRequester. The response is parsed by
 * BrivaVioResponseHandler, which reads this fragment's public trackers and listView fields, so
 * both are assigned before fetch is called. The action button's listener switches the parent tab
 * pager, using parentFragment.
 */
package app.brivavio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.trackers.adapter.BrivaVioAdapter;

@SuppressLint("ValidFragment")
public class ActiveTrackersFragment extends Fragment {

    public VerticalListView listView;
    public BrivaVioAdapter adapter;
    public ArrayList<MyTrackerModel> trackers;
    /**
     * Set only by the one-argument constructor. After the no-arg constructor, which Android uses
     * when it recreates a fragment, it stays null. ActiveTrackerTabClickListener reads it on each
     * click.
     */
    public Fragment parentFragment;

    public ActiveTrackersFragment() {
    }

    public ActiveTrackersFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_my_active_tracker_view, container, false);

        listView = (VerticalListView) root.findViewById(R.id.listView);
        listView.setEmptyCaseImage(R.drawable.empty_case_log_avatar);
        listView.setInfoText(new int[]{R.string.tracker_text_active_tracker_1
                , R.string.tracker__text_active_tracker_2, R.string.tracker_active_tracker_buton_text});

        // This same list instance goes to the adapter and is filled in place by
        // BrivaVioResponseHandler. Assigning a new list would leave the adapter showing the old
        // one.
        trackers = StringUtils2.setActionButtonVisibility(listView, 0);
        adapter=new BrivaVioAdapter(getActivity(), this,trackers,listView.getListViewCustom());
        listView.setAdapter(adapter);
        // Every parameter starts with &, so ApiUrls.trackersUrl must already carry a query string.
        // The token is read from PreferenceStore each time the view is created, and apiVersion is
        // fixed at 1.
        String url= ApiUrls.trackersUrl+ "&token="+ PreferenceStore.getUserAuthToken(getActivity()) +"&apiVersion=1";

        // The cast throws if the host is not a BrivaVioActivity.
        new ApiRequester(getActivity(), url, false,((BrivaVioActivity)getActivity()).getProgressViewLayout()).fetch(true, new BrivaVioResponseHandler(ActiveTrackersFragment.this));

        // Registered after the request starts. The listener only reaches the parent pager, so the
        // order relative to fetch does not matter.
        listView.getDoActionButtonVList().setOnClickListener(new ActiveTrackerTabClickListener(ActiveTrackersFragment.this));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
