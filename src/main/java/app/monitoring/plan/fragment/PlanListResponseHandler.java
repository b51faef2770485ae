/*
 * Parses the plan-list JSON reply and, when its status flag is true, replaces the contents of
 * PlanListFragment's subscription list with the returned entries and refreshes its list view.
 * Cache and live replies share this path, so each one that arrives replaces what the other showed.
 * A live error changes nothing, and a parse failure is only printed.
 */
package app.monitoring.plan.fragment;

import app.net.request.ApiRequester;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.remote_monitoring.model.GetAllMelsaVelPackagesForUserResponseModel;

import java.io.IOException;

public class PlanListResponseHandler implements ApiRequester.ResponseListener {
    private final PlanListFragment planList;

    public PlanListResponseHandler(final PlanListFragment planList) {
        this.planList = planList;
    }

    public void handleResponse(String rawResponse) {
        try {
            final ObjectMapper objectMapper = AppController.getObjectMapper();

            final GetAllMelsaVelPackagesForUserResponseModel response = objectMapper.readValue(rawResponse, GetAllMelsaVelPackagesForUserResponseModel.class);

            if (response.getStatus() != null && response.getStatus()) {
                // A late reply after the activity is gone is dropped before any list or view is
                // touched.
                if (planList.getActivity() == null || planList.getActivity().isDestroyed()) {
                    return;
                }

                // Clearing happens before the null check, so a successful reply with no list
                // empties the screen.
                planList.subscriptions.clear();
                if (response.getCcPackageSubscriptionList() != null) {
                    planList.subscriptions.addAll(response.getCcPackageSubscriptionList());
                }

                // Uses the view found in onViewCreated, so this relies on the view having been
                // created before the reply arrives.
                planList.packageList.refreshList();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromCache(String rawResponse) {
        handleResponse(rawResponse);
    }

    @Override
    public void responseFromLive(String rawResponse) {
        handleResponse(rawResponse);
    }

    @Override
    public void responseFromLiveError(String rawResponse) {

    }
}
