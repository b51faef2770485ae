package com.privonex.health.hppatient.modules.brivavio.models;

/**
 * One row of the grouped tracker catalogue (monitorClientApi/getAllTrackables): type 1 is a group
 * title, type 2 a trackable with its icon, tracker type and attachment flag.
 */
public class AllTrackersModel {
    public int type;
    public String id;
    public String text;
    public int resorceId;
    public int trackerType;
    public boolean hasAttachment;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getResorceId() {
        return resorceId;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }

    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }
}
