/*
 * Plain data holder for one asked question in a list, filled field by field through setters or the
 * public fields, for example by AskNewQuestion.parseQuestion from a server response. Two flags are
 * derived rather than stored: isCommunityQuestion compares questionType with COMMUNITY_QUESTION,
 * and isUnassigned compares approvedStatus with ASSIGNED. No setter validates or copies its input,
 * and since every field is public, callers can also write them directly and skip the setters.
 */
package com.privonex.health.hppatient.modules.askquestions.model;

import com.privonex.health.hppatient.controller.BaseModel;

/**
 * Model class to return data for the ask question list item.
 */
public class AskQuestionModel extends BaseModel {

    /**
     * All of these start as null until set; parseQuestion fills them only for keys present in the
     * JSON.
     */
    public String title, status, questionStatusPatientDisplay, logoUrl, drName;
    /**
     * The only approvedStatus value that isUnassigned treats as assigned.
     */
    public static final int ASSIGNED = 2;
    public int viewType;
    public String questionStatusName;
    public boolean thankDoctor;
    public int questionType;
    /**
     * The questionType value that makes isCommunityQuestion return true.
     */
    public static final int COMMUNITY_QUESTION = 3;

    public String dateCreatedTimezone;
    public String  organizationId;
    public String patientMonitorTeamName;

    public int getApprovedStatus() {
        return approvedStatus;
    }

    public void setApprovedStatus(int approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    /**
     * Defaults to 0, so a fresh model reports isUnassigned as true until approvedStatus is set to
     * ASSIGNED.
     */
    public int approvedStatus;

    public boolean isOverDue;

    /**
     * Starts as an empty string, so getAssignedToName returns null only if null is explicitly set.
     */
    public String assignedToName = "";

    public boolean isThankDoctor() {
        return thankDoctor;
    }

    public void setThankDoctor(boolean thankDoctor) {
        this.thankDoctor = thankDoctor;
    }

    /**
     * For example, questionType 3 gives true, while the default 0 or any other code gives false.
     */
    public boolean isCommunityQuestion() {
        return questionType == COMMUNITY_QUESTION;
    }

    public String getQuestionStatusPatientDisplay() {
        return questionStatusPatientDisplay;
    }

    public void setQuestionStatusPatientDisplay(String questionStatusPatientDisplay) {
        this.questionStatusPatientDisplay = questionStatusPatientDisplay;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Anything but 2 counts as unassigned, including the default 0 and codes this class does not
     * know.
     */
    public boolean isUnassigned() {
        return approvedStatus != ASSIGNED;
    }

    public boolean isOverDue() {
        return isOverDue;
    }

    /**
     * The field and its getter share the name isOverDue, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public void setIsOverDue(boolean isOverDue) {
        this.isOverDue = isOverDue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
    public void setDrName(String drName) {
        this.drName = drName;
    }
    public String getDrName() {
        return drName;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getQuestionStatusName() {
        return questionStatusName;
    }

    public void setQuestionStatusName(String questionStatusName) {
        this.questionStatusName = questionStatusName;
    }

    public String getDateCreatedTimezone() {
        return dateCreatedTimezone;
    }

    public void setDateCreatedTimezone(String dateCreatedTimezone) {
        this.dateCreatedTimezone = dateCreatedTimezone;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getPatientMonitorTeamName() {
        return patientMonitorTeamName;
    }

    public void setPatientMonitorTeamName(String patientMonitorTeamName) {
        this.patientMonitorTeamName = patientMonitorTeamName;
    }
}
