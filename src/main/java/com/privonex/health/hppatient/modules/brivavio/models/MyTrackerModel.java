package com.privonex.health.hppatient.modules.brivavio.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One of the user's trackers (a trackers[] item, or a care plan's monitored trackable). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTrackerModel implements Serializable {
    public String id;
    public String name;
    public String trackerDisplayName;
    public String trackableId;
    public String trackerType;
    public String itemType;
    public boolean isMonitored;
    public boolean hasAttachment;
    public int resorceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackerDisplayName() {
        return trackerDisplayName;
    }

    public void setTrackerDisplayName(String trackerDisplayName) {
        this.trackerDisplayName = trackerDisplayName;
    }

    public String getTrackableId() {
        return trackableId;
    }

    public void setTrackableId(String trackableId) {
        this.trackableId = trackableId;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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

    public int getResorceId() {
        return resorceId;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }
}
