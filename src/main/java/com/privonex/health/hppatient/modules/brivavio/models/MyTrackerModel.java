package com.privonex.health.hppatient.modules.brivavio.models;

/**
 * One of the user's active trackers (monitorClientApi/getTrackers): its id, name, trackable,
 * type, icon and whether a care team monitors it or it takes attachments.
 */
public class MyTrackerModel {
    public String id;
    public String name;
    public String trackableId;
    public String trackerType;
    public String itemType;
    public String trackerDisplayName;
    public int resorceId;
    public boolean isMonitored;
    public boolean hasAttachment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackableId() {
        return trackableId;
    }

    public void setTrackableId(String trackableId) {
        this.trackableId = trackableId;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTrackerDisplayName() {
        return trackerDisplayName;
    }

    public int getResorceId() {
        return resorceId;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }

    public boolean getIsMonitored() {
        return isMonitored;
    }

    public void setIsMonitored(boolean isMonitored) {
        this.isMonitored = isMonitored;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }
}
