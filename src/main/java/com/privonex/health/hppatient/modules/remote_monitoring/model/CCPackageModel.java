package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.privonex.health.hppatient.controller.BaseModel;

import java.io.Serializable;
import java.util.List;

/** A remote monitoring care plan (melsaVelPackage / ccPackage in the replies). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CCPackageModel extends BaseModel implements Serializable {
    private String ccPackageId;
    private String name;
    private String description;
    private String thumbnailUrl;
    private List<MonitoredTrackablesModel> trackables;
    private CCPackageSubscriptionModel subscription;
    private List<MonitoringTeamModel> patientMonitorTeams;
    private int hasMonitoringQuestions;
    private int monitoringQuestionsCount;
    private String termsAndInstructions;
    private List<FAQModel> faq;

    public String getCcPackageId() {
        return ccPackageId;
    }

    public void setCcPackageId(String ccPackageId) {
        this.ccPackageId = ccPackageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public List<MonitoredTrackablesModel> getTrackables() {
        return trackables;
    }

    public void setTrackables(List<MonitoredTrackablesModel> trackables) {
        this.trackables = trackables;
    }

    public CCPackageSubscriptionModel getSubscription() {
        return subscription;
    }

    public void setSubscription(CCPackageSubscriptionModel subscription) {
        this.subscription = subscription;
    }

    public List<MonitoringTeamModel> getPatientMonitorTeams() {
        return patientMonitorTeams;
    }

    public void setPatientMonitorTeams(List<MonitoringTeamModel> patientMonitorTeams) {
        this.patientMonitorTeams = patientMonitorTeams;
    }

    public int getHasMonitoringQuestions() {
        return hasMonitoringQuestions;
    }

    public void setHasMonitoringQuestions(int hasMonitoringQuestions) {
        this.hasMonitoringQuestions = hasMonitoringQuestions;
    }

    public int getMonitoringQuestionsCount() {
        return monitoringQuestionsCount;
    }

    public void setMonitoringQuestionsCount(int monitoringQuestionsCount) {
        this.monitoringQuestionsCount = monitoringQuestionsCount;
    }

    public String getTermsAndInstructions() {
        return termsAndInstructions;
    }

    public void setTermsAndInstructions(String termsAndInstructions) {
        this.termsAndInstructions = termsAndInstructions;
    }

    public List<FAQModel> getFaq() {
        return faq;
    }

    public void setFaq(List<FAQModel> faq) {
        this.faq = faq;
    }
}
