package com.privonex.health.hppatient.modules.jalsalio.models.hospitalization;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the hospitalisation list: its status and the patient's stays.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPatientHospitalizationResponseModel {
    public Boolean status;
    public List<HospitalizationModel> hospitalizations = new ArrayList<HospitalizationModel>();

    public Boolean getStatus() {
        return status;
    }

    public List<HospitalizationModel> getHospitalizations() {
        return hospitalizations;
    }
}
