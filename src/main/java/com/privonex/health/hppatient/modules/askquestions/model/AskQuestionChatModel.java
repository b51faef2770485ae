package com.privonex.health.hppatient.modules.askquestions.model;

import com.privonex.health.hppatient.controller.BaseModel;
import com.privonex.health.hppatient.models.AttachImageModel;

import java.util.ArrayList;

/**
 * One row of a question's conversation: the patient's text (type "1"), the doctor's or care
 * team's answer ("2") or the row of actions under them ("3"). id is the question's id, so the
 * actions of any row act on the question; questionStatus, overDue and thankDoctor are the
 * question's.
 */
public class AskQuestionChatModel extends BaseModel {
    private String type;
    private String chatText = "";
    private String dateCreatedTimezone = "";
    private boolean unassigned;
    private String assignedToName = "";
    private String drName = "";
    private String profImage = "";
    private String patientMonitorTeam = "";
    private String questionStatus = "";
    private boolean overDue;
    private boolean thankDoctor;
    private ArrayList<AttachImageModel> attacedImageOrDocUrl = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public String getDateCreatedTimezone() {
        return dateCreatedTimezone;
    }

    public void setDateCreatedTimezone(String dateCreatedTimezone) {
        this.dateCreatedTimezone = dateCreatedTimezone;
    }

    public boolean isUnassigned() {
        return unassigned;
    }

    public void setUnassigned(boolean unassigned) {
        this.unassigned = unassigned;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getProfImage() {
        return profImage;
    }

    public void setProfImage(String profImage) {
        this.profImage = profImage;
    }

    public String getPatientMonitorTeam() {
        return patientMonitorTeam;
    }

    public void setPatientMonitorTeam(String patientMonitorTeam) {
        this.patientMonitorTeam = patientMonitorTeam;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public boolean isOverDue() {
        return overDue;
    }

    public void setIsOverDue(boolean overDue) {
        this.overDue = overDue;
    }

    public boolean isThankDoctor() {
        return thankDoctor;
    }

    public void setThankDoctor(boolean thankDoctor) {
        this.thankDoctor = thankDoctor;
    }

    public ArrayList<AttachImageModel> getattacedImageOrDocUrl() {
        return attacedImageOrDocUrl;
    }

    public void setattacedImageOrDocUrl(ArrayList<AttachImageModel> attachments) {
        this.attacedImageOrDocUrl = attachments;
    }
}
