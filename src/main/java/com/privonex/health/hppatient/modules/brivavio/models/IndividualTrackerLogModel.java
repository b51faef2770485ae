package com.privonex.health.hppatient.modules.brivavio.models;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a tracker log: an entry as TrackerLog reads it (its values joined into data, the unit,
 * dates, creator, attachments, review comments), or a row the screens add (the graph, a day title, a
 * device status); viewType picks the row layout in TrackerLogAdapter.
 */
public class IndividualTrackerLogModel implements Serializable {
    public int viewType;
    public String id;
    public String trackerName;
    public String trackableId;
    public String trackerId;
    public String itemEntryType;
    public String noteEntryType;
    public String title;
    public String data;
    public String dataTwo;
    public String dataThree;
    public String dataFour;
    public String dataUnit;
    public String dataNoteCommentFromDr;
    public String creatorName;
    public String userId;
    public String recordedDate;
    public String recordedTime;
    public String recordedDateTimezone;
    public String recordedTimeTimezone;
    public String dateCreated;
    public String addedDate;
    public String timezone;
    public String lastUpdated;
    public boolean valueBreached;
    public int viewStatus;
    public boolean canDelete;
    public boolean canEdit;
    public boolean hasAttachment;
    public int takenFrom;
    public ArrayList<Attachments> attachments;
    public ArrayList<ReviewComments> reviewCommentses;
    public String entrieItemResponse;
    public int trackerTypeImageRes;
    public int height;
    public int weight;
    public int waist;
    public int temperature;
    public int bloodsugar;
    public int bloodKeton;
    public int urineGlucose;
    public String graphTitle;
    public String response;
    public boolean monitored;
    public boolean graphDashboard;
    public String packageId;
    public String typeThreeDateString;
    public int bleDeviceStatus;
    public transient View.OnClickListener onClickListener;

    public int getViewType() {
        return viewType;
    }

    public IndividualTrackerLogModel setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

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

    public String getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public String getItemEntryType() {
        return itemEntryType;
    }

    public void setItemEntryType(String itemEntryType) {
        this.itemEntryType = itemEntryType;
    }

    public String getNoteEntryType() {
        return noteEntryType;
    }

    public void setNoteEntryType(String noteEntryType) {
        this.noteEntryType = noteEntryType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataTwo() {
        return dataTwo;
    }

    public void setDataTwo(String dataTwo) {
        this.dataTwo = dataTwo;
    }

    public String getDataThree() {
        return dataThree;
    }

    public void setDataThree(String dataThree) {
        this.dataThree = dataThree;
    }

    public String getDataFour() {
        return dataFour;
    }

    public void setDataFour(String dataFour) {
        this.dataFour = dataFour;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public String getDataNoteCommentFromDr() {
        return dataNoteCommentFromDr;
    }

    public void setDataNoteCommentFromDr(String dataNoteCommentFromDr) {
        this.dataNoteCommentFromDr = dataNoteCommentFromDr;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordedDate() {
        return recordedDate;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public String getRecordedTime() {
        return recordedTime;
    }

    public void setRecordedTime(String recordedTime) {
        this.recordedTime = recordedTime;
    }

    public String getRecordedDateTimezone() {
        return recordedDateTimezone;
    }

    public void setRecordedDateTimezone(String recordedDateTimezone) {
        this.recordedDateTimezone = recordedDateTimezone;
    }

    public String getRecordedTimeTimezone() {
        return recordedTimeTimezone;
    }

    public void setRecordedTimeTimezone(String recordedTimeTimezone) {
        this.recordedTimeTimezone = recordedTimeTimezone;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isValueBreached() {
        return valueBreached;
    }

    public void setValueBreached(boolean valueBreached) {
        this.valueBreached = valueBreached;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public int getTakenFrom() {
        return takenFrom;
    }

    public void setTakenFrom(int takenFrom) {
        this.takenFrom = takenFrom;
    }

    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachments> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<ReviewComments> getReviewCommentses() {
        return reviewCommentses;
    }

    public void setReviewCommentses(ArrayList<ReviewComments> reviewCommentses) {
        this.reviewCommentses = reviewCommentses;
    }

    public String getEntrieItemResponse() {
        return entrieItemResponse;
    }

    public void setEntrieItemResponse(String entrieItemResponse) {
        this.entrieItemResponse = entrieItemResponse;
    }

    public int getTrackerTypeImageRes() {
        return trackerTypeImageRes;
    }

    public void setTrackerTypeImageRes(int trackerTypeImageRes) {
        this.trackerTypeImageRes = trackerTypeImageRes;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(int bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public int getBloodKeton() {
        return bloodKeton;
    }

    public void setBloodKeton(int bloodKeton) {
        this.bloodKeton = bloodKeton;
    }

    public int getUrineGlucose() {
        return urineGlucose;
    }

    public void setUrineGlucose(int urineGlucose) {
        this.urineGlucose = urineGlucose;
    }

    public String getGraphTitle() {
        return graphTitle;
    }

    public void setGraphTitle(String graphTitle) {
        this.graphTitle = graphTitle;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isMonitored() {
        return monitored;
    }

    public void setIsMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    public boolean isGraphDashboard() {
        return graphDashboard;
    }

    public void setGraphDashboard(boolean graphDashboard) {
        this.graphDashboard = graphDashboard;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getTypeThreeDateString() {
        return typeThreeDateString;
    }

    public void setTypeThreeDateString(String typeThreeDateString) {
        this.typeThreeDateString = typeThreeDateString;
    }

    public int getBleDeviceStatus() {
        return bleDeviceStatus;
    }

    public IndividualTrackerLogModel setBleDeviceStatus(int bleDeviceStatus) {
        this.bleDeviceStatus = bleDeviceStatus;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public IndividualTrackerLogModel setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


}
