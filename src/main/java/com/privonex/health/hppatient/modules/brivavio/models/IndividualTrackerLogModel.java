package com.privonex.health.hppatient.modules.brivavio.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stored reading of a tracker as the entry screens hand it back and forth: its id, the value
 * text (blood pressure as "systolic/diastolic"), the note, when it was recorded, whether it broke
 * the limits, and its attachments.
 */
public class IndividualTrackerLogModel implements Serializable {
    public String id = "";
    public String data = "";
    public String dataNoteCommentFromDr = "";
    public String recordedDate = "";
    public String recordedTime = "";
    public boolean valueBreached;
    public ArrayList<Attachments> attachments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataNoteCommentFromDr() {
        return dataNoteCommentFromDr;
    }

    public void setDataNoteCommentFromDr(String note) {
        this.dataNoteCommentFromDr = note;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public void setRecordedTime(String recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setValueBreached(boolean valueBreached) {
        this.valueBreached = valueBreached;
    }

    public void setAttachments(ArrayList<Attachments> attachments) {
        this.attachments = attachments;
    }
}
