/*
 * Lists every available tracker, grouped by category, in a VerticalListView backed by a
 * TrackerListAdapter. onCreateView creates an empty trackers list, binds the adapter to it, and
 * starts a request. Its AllTrackersResponseHandler clears and refills that same list and then
 * notifies the view. Unlike the active-trackers screen, the empty state shows one message after
 * two R.string.empty placeholders, and no action-button listener is set.
 */
package app.brivavio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.brivavio.models.AllTrackersModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.trackers.adapter.TrackerListAdapter;

public class AllTrackersFragment extends Fragment {

    public VerticalListView listView;
    public TrackerListAdapter adapter;
    public ArrayList<AllTrackersModel> trackers;

    public AllTrackersFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_all_tracker_list_view, container, false);

        listView = (VerticalListView) root.findViewById(R.id.listView);
        listView.setEmptyCaseImage(R.drawable.empty_case_log_avatar);
        listView.setInfoText(new int[]{R.string.empty, R.string.empty, R.string.no_trackers_available});
        // A fresh list is created on each onCreateView. The handler writes into this instance
        // through the public field rather than replacing it.
        trackers = new ArrayList<>();
        adapter=new TrackerListAdapter(getActivity(),this,trackers,listView.getListViewCustom());
        listView.setAdapter(adapter);
        // Every parameter starts with &, so ApiUrls.paypalPaymentUrl must already contain a query
        // string. The token comes from PreferenceStore.
        String url= ApiUrls.paypalPaymentUrl+"&token="+ PreferenceStore.getUserAuthToken(getActivity()) +"&apiVersion=1";

        // The cast throws if the host is not a BrivaVioActivity. The handler accepts both cached
        // and live responses.
        new ApiRequester(getActivity(), url, false,((BrivaVioActivity)getActivity()).getProgressViewLayout()).fetch(true, new AllTrackersResponseHandler(AllTrackersFragment.this));
        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

}
