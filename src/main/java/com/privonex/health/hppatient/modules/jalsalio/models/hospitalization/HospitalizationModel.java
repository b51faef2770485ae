package com.privonex.health.hppatient.modules.jalsalio.models.hospitalization;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.models.AttachmentModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One hospital stay: hospital, doctor, reason, admission and discharge dates (also as shown,
 * "dd MMM yyyy"), its attachments and whether it may be deleted. The form builds one with the
 * chained setters; the files it uploaded travel as uploadedAttachments (not read from the server).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalizationModel implements Serializable {
    public String hospitalizationId;
    public String hospitalName;
    public String doctorName;
    public String reason;
    public String startDate;
    public String endDate;
    public String formattedStartDate;
    public String formattedEndDate;
    public Boolean canDelete;
    public List<AttachmentModel> attachments = new ArrayList<AttachmentModel>();
    @JsonIgnore
    public transient List<AttachImageModel> uploadedAttachments;

    public String getHospitalizationId() {
        return hospitalizationId;
    }

    public HospitalizationModel setHospitalizationId(String hospitalizationId) {
        this.hospitalizationId = hospitalizationId;
        return this;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public HospitalizationModel setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public HospitalizationModel setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public HospitalizationModel setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public HospitalizationModel setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public HospitalizationModel setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getFormattedStartDate() {
        return formattedStartDate;
    }

    public String getFormattedEndDate() {
        return formattedEndDate;
    }

    public Boolean getCanDelete() {
        return canDelete;
    }

    public List<AttachmentModel> getAttachments() {
        return attachments;
    }

    @JsonIgnore
    public List<AttachImageModel> getUploadedAttachments() {
        return uploadedAttachments;
    }

    @JsonIgnore
    public HospitalizationModel setUploadedAttachments(List<AttachImageModel> uploadedAttachments) {
        this.uploadedAttachments = uploadedAttachments;
        return this;
    }
}
