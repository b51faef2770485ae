/*
 * Lists the trackables of one monitoring package. onViewCreated builds the presenter and an
 * adapter over the trackables list. onActivityCreated runs after it: it binds any CCPackageModel
 * passed in the arguments and, given a non-blank id, requests the package details.
 * HealthTrackersResponseCallback sends that response back through bindPackage. bindPackage refills
 * the same list the adapter holds, so that list object must stay the one given to the adapter.
 */
package app.monitoring.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.remote.monitoring.adapter.MonitoringPlanViewHolder;
import app.remote.monitoring.adapter.TrackableListAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;

import java.util.ArrayList;
import java.util.List;

public class MonitoringPlanHealthTrackersFragment extends Fragment {

    public MonitoringPlanViewHolder planInfoPresenter;
    public VerticalListView listView;
    /**
     * Shared with the TrackableListAdapter; bindPackage replaces its contents in place and then
     * refreshes the list view.
     */
    public List<MonitoredTrackablesModel> trackables;
    public CCPackageModel model;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String packageId = "";
        Bundle args = getArguments();
        if (args != null) {
            if (args.getSerializable("2") != null) {
                packageId = args.getString("2");
            }

            if (args.getSerializable("1") != null && args.getSerializable("1") instanceof CCPackageModel) {
                this.model = (CCPackageModel) args.getSerializable("1");
                // The model's id overrides any id read under "2".
                packageId = model.getCcPackageId();
            }
        }

        if(model != null)
        {
            bindPackage(model);
        }

        if(packageId != null && !packageId.trim().isEmpty()) {
            String url = ApiUrls.packageDetailsUrl + "&token=" + PreferenceStore.getUserAuthToken(getActivity()) + "&packageId=" + packageId;
            ApiRequester apiRequester = new ApiRequester(
                    getActivity(),
                    url,
                    false,
                    ((BaseActivity) getActivity()).getProgressViewLayout()
            );
            apiRequester.fetch(true, new HealthTrackersResponseCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_monitoring_plan_health_trackers, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        planInfoPresenter = new MonitoringPlanViewHolder(view.findViewById(R.id.lytMonitoringPlanInfo));
        listView = view.findViewById(R.id.verticalListView);
        trackables = new ArrayList<>();
        listView.setAdapter(new TrackableListAdapter(this, trackables, getActivity()));
        listView.refreshList();
    }

    /**
     * Expects a non-null model. The callback only calls it after checking the package, its
     * subscription and its trackables.
     */
    public final void bindPackage(CCPackageModel model)
    {
        planInfoPresenter.bind(model);
        this.trackables.clear();

        // A missing or empty trackables list hides the list view, and the list stays cleared.
        if(model.getSubscription() != null && model.getSubscription().getTrackables() != null && !model.getSubscription().getTrackables().isEmpty())
        {
            this.trackables.addAll(model.getSubscription().getTrackables());
            listView.setVisibility(View.VISIBLE);
        }
        else
        {
            listView.setVisibility(View.GONE);
        }
        listView.refreshList();
    }
}
