/*
 * Parses a package-details response, from the network or from cache, and hands the package to a
 * MonitoringPlanHealthTrackersFragment. The package is passed on only when the status is true and
 * the package, its subscription and its trackables list are all present. Both success paths share
 * handleResponse. Live errors are ignored, and a parse failure only prints the stack trace.
 */
package app.monitoring.plan.fragment;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.remote_monitoring.model.GetPackageDetailsForUserResponseModel;

import java.io.IOException;

public class HealthTrackersResponseCallback implements ApiRequester.ResponseListener {
    public final MonitoringPlanHealthTrackersFragment fragment;

    public HealthTrackersResponseCallback(MonitoringPlanHealthTrackersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseFromLive(String response) {
        handleResponse(response);
    }

    @Override
    public void responseFromCache(String response) {
        handleResponse(response);
    }

    @Override
    public void responseFromLiveError(String errorMessage) {

    }

    public final void handleResponse(String response) {
        try {
            ObjectMapper mapper = AppController.getObjectMapper();

            GetPackageDetailsForUserResponseModel packageDetailsResponse = mapper.readValue(response, GetPackageDetailsForUserResponseModel.class);
            if(packageDetailsResponse.getStatus() != null && packageDetailsResponse.getStatus() && packageDetailsResponse.getCcPackage() != null && packageDetailsResponse.getCcPackage().getSubscription() != null && packageDetailsResponse.getCcPackage().getSubscription().getTrackables() != null)
            {
                fragment.model = packageDetailsResponse.getCcPackage();
                // The model is stored even after the activity is gone, but views are bound only
                // while the activity exists and isn't destroyed.
                if(fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) fragment.bindPackage(fragment.model);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
