package app.appointments.list;

import app.net.request.ApiRequester;

/**
 * A page of the patient's appointments: cached and live replies are added to the list; a failed
 * request only ends the load, so the next one may start.
 */
public class AppointmentsCallback implements ApiRequester.ResponseListener {
    public final AppointmentsListFragment fragment;
    public final boolean asRefresh;
    public final boolean isForce;

    public AppointmentsCallback(AppointmentsListFragment fragment, boolean asRefresh, boolean isForce) {
        this.fragment = fragment;
        this.asRefresh = asRefresh;
        this.isForce = isForce;
    }

    @Override
    public void responseFromCache(String response) {
        if (fragment.isAdded() && response.length() > 0) {
            if (asRefresh) {
                fragment.appointments.clear();
            }
            AppointmentsListFragment.handleAppointmentsResponse(fragment, response, asRefresh);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseFromLive(String response) {
        if (fragment.isAdded()) {
            if (asRefresh || isForce) {
                fragment.appointments.clear();
            }
            AppointmentsListFragment.handleAppointmentsResponse(fragment, response, asRefresh);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.isLoading = false;
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
        fragment.isLoading = false;
        if (fragment.isAdded()) {
            fragment.recyclerView.setRvState(com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView.RecyclerViewState.NORMAL);
            fragment.recyclerView.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
