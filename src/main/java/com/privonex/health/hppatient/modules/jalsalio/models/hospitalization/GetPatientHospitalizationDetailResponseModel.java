package com.privonex.health.hppatient.modules.jalsalio.models.hospitalization;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The reply about one hospital stay (its detail, or the stay as saved): status and the stay.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPatientHospitalizationDetailResponseModel {
    public Boolean status;
    public HospitalizationModel hospitalization;

    public Boolean getStatus() {
        return status;
    }

    public HospitalizationModel getHospitalization() {
        return hospitalization;
    }
}
