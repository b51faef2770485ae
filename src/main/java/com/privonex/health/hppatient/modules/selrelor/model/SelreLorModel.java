package com.privonex.health.hppatient.modules.selrelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the health journal: a date header (type 0), a patient's comment (type 1) or a
 * doctor's comment (type 2). Serializable because the edit screen receives it as an Intent extra.
 */
public class SelreLorModel implements Serializable {

    private int type;
    private String date = "";
    private long threadID;
    private String commentID = "";
    private String messageText = "";
    private String dateCreated = "";
    private String time = "";
    private String dateCreatedTimezone = "";
    private String name = "";
    private String designation = "";
    private String profileIcon = "";
    private boolean editable;
    private List<SelreLorAttachment> attachment = new ArrayList<SelreLorAttachment>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getThreadID() {
        return threadID;
    }

    public void setThreadID(long threadID) {
        this.threadID = threadID;
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateCreatedTimezone() {
        return dateCreatedTimezone;
    }

    public void setDateCreatedTimezone(String dateCreatedTimezone) {
        this.dateCreatedTimezone = dateCreatedTimezone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<SelreLorAttachment> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<SelreLorAttachment> attachment) {
        this.attachment = attachment;
    }
}
