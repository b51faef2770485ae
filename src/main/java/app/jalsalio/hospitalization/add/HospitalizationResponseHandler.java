/*
 * Receives the reply to a save request, parses it with the app's shared Jackson mapper into a
 * hospitalization detail response, and reports success or failure to the presenter's view. Every
 * live path clears the presenter's in-progress flag before calling the view, so the user can save
 * again afterwards. Replies served from the cache are ignored.
 */
package app.jalsalio.hospitalization.add;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.GetPatientHospitalizationDetailResponseModel;

public class HospitalizationResponseHandler implements ApiRequester.ResponseListener {

    public final AddHospitalizationPresenter presenter;

    public HospitalizationResponseHandler(AddHospitalizationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseFromCache(String response) {

    }

    @Override
    public void responseFromLive(String response) {

        try {

            ObjectMapper objectMapper = AppController.getObjectMapper();
            GetPatientHospitalizationDetailResponseModel saveHospitalizationResponseModel = objectMapper.readValue(response, GetPatientHospitalizationDetailResponseModel.class);

            // The status is a Boolean, so null counts as failure; only an explicit true passes the
            // saved record on to the view.
            if(saveHospitalizationResponseModel.getStatus() != null && saveHospitalizationResponseModel.getStatus()) {

                presenter.isRequestInProgress = false;
                presenter.view.onHospitalizationSaved(saveHospitalizationResponseModel.getHospitalization());

            } else {
                presenter.isRequestInProgress = false;
                presenter.view.showServerError();
            }

        } catch (Exception e) {
            presenter.isRequestInProgress = false;
            presenter.view.showServerError();
        }

    }

    @Override
    public void responseFromLiveError(String response) {
        // The error body is not inspected; every live error is shown as a generic server error.
        presenter.isRequestInProgress = false;
        presenter.view.showServerError();

    }

}
