/*
 * Parses a package-details JSON reply into a response model and, when its status flag is true,
 * stores the returned package on the owning SubscriptionDetailsFragment and asks it to redraw.
 * Cached and live replies take the same path, and a live error changes nothing.
 */
package app.monitoring.plan.fragment;

import app.net.request.ApiRequester;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.remote_monitoring.model.GetPackageDetailsForUserResponseModel;

import java.io.IOException;

public class PackageDetailsResponseHandler implements ApiRequester.ResponseListener {
    private final SubscriptionDetailsFragment owner;

    public PackageDetailsResponseHandler(final SubscriptionDetailsFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Parse failures are only printed. A false or missing status leaves the fragment untouched.
     */
    public void handleResponse(String rawResponse)
    {
        try {
            ObjectMapper objectMapper = AppController.getObjectMapper();

            GetPackageDetailsForUserResponseModel response = objectMapper.readValue(rawResponse, GetPackageDetailsForUserResponseModel.class);

            if (response.getStatus() != null && response.getStatus()) {
                // The reply can arrive after the screen is gone, so nothing is stored or drawn
                // once the activity is null or destroyed.
                if (owner.getActivity() == null || owner.getActivity().isDestroyed()) {
                    return;
                }

                owner.packageModel = response.getCcPackage();
                owner.showPackage(owner.packageModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromCache(String rawResponse)
    {
        this.handleResponse(rawResponse);
    }

    @Override
    public void responseFromLive(String rawResponse)
    {
        this.handleResponse(rawResponse);
    }

    @Override
    public void responseFromLiveError(String rawResponse)
    {

    }
}
