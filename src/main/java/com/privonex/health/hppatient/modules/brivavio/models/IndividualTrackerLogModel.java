package com.privonex.health.hppatient.modules.brivavio.models;

import java.io.Serializable;

/**
 * One row of a tracker log: a reading (its tracker, date, values, attachment) or a header row
 * (viewType 3 a day, 32 the offline entries waiting to be sent).
 */
public class IndividualTrackerLogModel implements Serializable {
    private String id;
    private String trackerName;
    private String trackableId;
    private boolean hasAttachment;
    private int viewType;
    private String recordedDate;
    private String data;
    private String typeThreeDateString;
    private int viewStatus;
    private boolean valueBreached;
    private String packageId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public String getTrackableId() {
        return trackableId;
    }

    public void setTrackableId(String trackableId) {
        this.trackableId = trackableId;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getRecordedDate() {
        return recordedDate;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTypeThreeDateString() {
        return typeThreeDateString;
    }

    public void setTypeThreeDateString(String typeThreeDateString) {
        this.typeThreeDateString = typeThreeDateString;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public boolean getValueBreached() {
        return valueBreached;
    }

    public void setValueBreached(boolean valueBreached) {
        this.valueBreached = valueBreached;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
