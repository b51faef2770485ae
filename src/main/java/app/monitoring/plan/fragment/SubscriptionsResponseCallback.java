/*
 * Parses a package-details response, live or cached, and passes its package to a PlanInfoFragment.
 * It sets packageModel, then calls showPackage while the activity is alive. Only the status flag
 * is checked, so a successful response without a package passes null on. Live errors are ignored,
 * and parse failures only print a stack trace.
 */
package app.monitoring.plan.fragment;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.remote_monitoring.model.GetPackageDetailsForUserResponseModel;

import java.io.IOException;

public class SubscriptionsResponseCallback implements ApiRequester.ResponseListener {
    public final PlanInfoFragment fragment;

    public SubscriptionsResponseCallback(PlanInfoFragment fragment) {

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
            if(packageDetailsResponse.getStatus() != null && packageDetailsResponse.getStatus())
            {
                fragment.packageModel = packageDetailsResponse.getCcPackage();
                // packageModel is updated even when the activity is gone; only the showPackage
                // call is skipped.
                if(fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) fragment.showPackage(fragment.packageModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
