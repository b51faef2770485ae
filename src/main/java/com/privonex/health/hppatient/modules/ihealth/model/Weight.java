/*
 * Holds one weight reading from an iHealth JSON record: the value as a Double, the id, the scaled
 * time, the note and the mapped source. Config(Weight) rounds the value to two decimals for the
 * Weight field. BulkTrackerEntryData(Weight) uses dataID and mDate.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;

import org.json.JSONObject;

public class Weight {

    private Double WeightValue;
    private String dataID;
    private String dataSource;
    private String note;
    private Long mDate;

    public Weight(JSONObject jsonObject) {
        dataID = jsonObject.optString("DataID");
        // A missing key gives NaN from optDouble. Config calls toString on this value, so a null
        // set later through setWeightValue would throw there.
        WeightValue = jsonObject.optDouble("WeightValue");
        // A missing MDate gives 0. Otherwise the value is scaled by 1000, and BulkTrackerEntryData
        // formats the result in GMT.
        mDate = jsonObject.optLong("MDate") * 1000;
        note = jsonObject.optString("Note");
        dataSource = AppUtils.getReadingSource(jsonObject.optString("DataSource"));
    }

    public String getDataID() {
        return dataID;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getNote() {
        return note;
    }

    public Double getWeightValue() {
        return WeightValue;
    }

    public Long getmDate() {
        return mDate;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWeightValue(Double weightValue) {
        WeightValue = weightValue;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }
}
