/*
 * Holds one pulse reading from an iHealth JSON record: the heart rate as a string, the id, the
 * scaled time, the note and the mapped source. Config(Pulse) sends HR as the Pulse field with a
 * fixed location. BulkTrackerEntryData(Pulse) uses dataID and mDate, and adds "8" to the UUID.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;

import org.json.JSONObject;

/**
 * Class which represents the Pulse Rate object for syncing with iHealth.
 *
 */

public class Pulse {

    private String HR;
    private String HP;
    private String LP;
    private String dataID;
    private String dataSource;
    private String dinnerSituation;
    private String note;
    private Long mDate;

    /**
     * HP, LP and dinnerSituation are never read from JSON here. They stay null unless their
     * setters are called.
     */
    public Pulse(JSONObject jsonObject) {
        dataID = jsonObject.optString("DataID");
        // A missing HR gives "", which stringLocaleToDouble returns as "", so the Pulse field is
        // sent empty.
        HR = jsonObject.optString("HR");
        // A missing MDate gives 0. Otherwise the value is scaled by 1000 before it is formatted in
        // GMT.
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
