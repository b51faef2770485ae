/*
 * Holds one blood pressure reading read from an iHealth JSON record. It keeps the systolic (HP),
 * diastolic (LP) and heart rate (HR) values as strings, together with the id, the scaled time, the
 * note and the mapped source. Config(BloodPressure) sends HP and LP as the Systolic and Diastolic
 * fields, and BulkTrackerEntryData(BloodPressure) uses dataID and mDate.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;

import org.json.JSONObject;

/**
 * Class which represents the Blood Pressure object for syncing with iHealth.
 *
 */

public class BloodPressure {
    private String HP;
    private String LP;
    private String dataID;
    private String dataSource;
    private String dinnerSituation;
    private String HR;
    private String note;
    private Long mDate;

    /**
     * The values stay strings, so a missing HP, LP or HR becomes "" instead of a number.
     * dinnerSituation is never read here and stays null unless setDinnerSituation is called.
     */
    public BloodPressure(JSONObject jsonObject) {
        dataID = jsonObject.optString("DataID");
        HP = jsonObject.optString("HP");
        LP = jsonObject.optString("LP");
        HR = jsonObject.optString("HR");

        // A missing MDate gives 0, and 0 × 1000 is still 0. Otherwise the value is scaled by 1000
        // before BulkTrackerEntryData formats it.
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

    public String getDinnerSituation() {
        return dinnerSituation;
    }

    public String getHP() {
        return HP;
    }

    public String getHR() {
        return HR;
    }

    public String getLP() {
        return LP;
    }

    public String getNote() {
        return note;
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

    public void setDinnerSituation(String dinnerSituation) {
        this.dinnerSituation = dinnerSituation;
    }

    public void setHP(String HP) {
        this.HP = HP;
    }

    public void setHR(String HR) {
        this.HR = HR;
    }

    public void setLP(String LP) {
        this.LP = LP;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }
}
