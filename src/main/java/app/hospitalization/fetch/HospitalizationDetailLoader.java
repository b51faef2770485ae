/*
 * Turns a hospitalization detail response into a callback result. Cached and live bodies both go
 * through handleResponse, which parses them with the parent request's Jackson mapper into a detail
 * response model. A status of true gives onSuccess with that model; a null or false status, a
 * parse error or a live error gives onFailure.
 */
package app.hospitalization.fetch;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.GetPatientHospitalizationDetailResponseModel;

import app.net.request.ApiRequester;

import java.io.IOException;

public class HospitalizationDetailLoader implements ApiRequester.ResponseListener {
    public final HospitalizationRequest.Callback callback;
    public final HospitalizationRequest parent;

    public HospitalizationDetailLoader(HospitalizationRequest parent, HospitalizationRequest.Callback callback){
        this.callback = callback;
        this.parent = parent;
    }

    @Override
    public void responseFromCache(String response) {
        handleResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        handleResponse(response);
    }

    /**
     * Any IOException from readValue, including malformed JSON, ends in onFailure, so each body
     * handled yields one result.
     */
    public final void handleResponse(String response){
        try {
            GetPatientHospitalizationDetailResponseModel getPatientHospitalizationResponseModel;
            ObjectMapper objectMapper = parent.mapper;
            getPatientHospitalizationResponseModel = objectMapper.readValue(response, GetPatientHospitalizationDetailResponseModel.class);
            // The null check must come first because getStatus returns a Boolean here, and
            // unboxing null would throw.
            if (getPatientHospitalizationResponseModel.getStatus()!=null&&getPatientHospitalizationResponseModel.getStatus()) {
                callback.onSuccess(getPatientHospitalizationResponseModel);
            } else {
                callback.onFailure();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }


    @Override
    public void responseFromLiveError(String response) {
        // The error body is not read; only failure is reported.
        callback.onFailure();
    }

}
