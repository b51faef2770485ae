package com.privonex.health.hppatient.modules.consultation.model;

import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;

import java.io.Serializable;
import java.util.List;

/**
 * The encounter (consultation record) of an appointment or of the consultation log: id and
 * publish status, its type, doctor, organisation, patient and bill, and in a summary its reason,
 * clinical notes, attachments, lab order count and monitoring plan.
 */
public class Encounter implements Serializable {
    private String id;
    private String publishStatus;
    private String uuid;
    private String type;
    private String typeTxt;
    private String dateCreatedTimezone;
    private Doctor doctor;
    private Consultation consultation;
    private Patient patient;
    private Invoice billInvoice;
    private String labOrderCount;
    private String reason;
    private List<ReviewNote> reviewNotes;
    private List<Attachments> attachments;
    private RmSubscription rmSubscription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeTxt() {
        return typeTxt;
    }

    public void setTypeTxt(String typeTxt) {
        this.typeTxt = typeTxt;
    }

    public String getDateCreatedTimezone() {
        return dateCreatedTimezone;
    }

    public void setDateCreatedTimezone(String dateCreatedTimezone) {
        this.dateCreatedTimezone = dateCreatedTimezone;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public Consultation getConsultation() {
        return consultation;
    }

    public void setConsultation(Consultation consultation) {
        this.consultation = consultation;
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public Invoice getBillInvoice() {
        return billInvoice;
    }

    public void setBillInvoice(Invoice billInvoice) {
        this.billInvoice = billInvoice;
    }

    public String getLabOrderCount() {
        return labOrderCount;
    }

    public void setLabOrderCount(String labOrderCount) {
        this.labOrderCount = labOrderCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ReviewNote> getReviewNotes() {
        return reviewNotes;
    }

    public void setReviewNotes(List<ReviewNote> reviewNotes) {
        this.reviewNotes = reviewNotes;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public RmSubscription getRmSubscription() {
        return rmSubscription;
    }

    public void setRmSubscription(RmSubscription rmSubscription) {
        this.rmSubscription = rmSubscription;
    }

    /** The doctor who wrote the encounter. */
    public static class Doctor implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** Where the consultation took place. */
    public static class Consultation implements Serializable {
        private String organizationName;

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }
    }

    /** The patient the encounter is about. */
    public static class Patient extends BaseModel {
        private String fullName;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }

    /** The doctor's clinical note; shown to the patient when isPatientVisible is 1, with its earlier versions. */
    public static class ReviewNote implements Serializable {
        private String id;
        private Integer isPatientVisible;
        private String messageText;
        private List<History> history;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIsPatientVisible() {
            return isPatientVisible;
        }

        public void setIsPatientVisible(Integer isPatientVisible) {
            this.isPatientVisible = isPatientVisible;
        }

        public String getMessageText() {
            return messageText;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }

        public List<History> getHistory() {
            return history;
        }

        public void setHistory(List<History> history) {
            this.history = history;
        }
    }
}
