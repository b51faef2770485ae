/*
 * Holds one blood oxygen reading from an iHealth JSON record: the oxygen level BO and heart rate
 * HR as strings, the id, the note, the mapped source and two time forms. Config(SpO2) sends BO as
 * the oxygenlevel field. BulkTrackerEntryData(SpO2) builds its timestamp key and date from
 * measurement_time, not from the scaled mDate.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.text.StringUtils2;
import app.util3.AppUtils;

import org.json.JSONObject;

/**
 * Class which represents the SpO2 (Oxygen) object for syncing with iHealth.
 *
 */

public class SpO2 {
    private String BO;
    private String HR;
    private String dataID;
    private String dataSource;
    private String note;
    private Long mDate;
    private String time_zone;
    private String measurement_time;

    public SpO2(JSONObject jsonObject) {
        dataID = jsonObject.optString("DataID");
        // A missing BO gives "", so the oxygenlevel field is sent empty.
        BO = jsonObject.optString("BO");
        HR = jsonObject.optString("HR");
        // A missing MDate gives 0. Otherwise the value is scaled by 1000, but the bulk entry reads
        // measurement_time instead.
        mDate = jsonObject.optLong("MDate") * 1000;
        note = jsonObject.optString("Note");
        // Kept as raw text. A missing key gives "", which is then passed as is to
        // AppUtils.parseDateToLong and AppUtils.convertDateFormat.
        measurement_time = jsonObject.optString("measurement_time");
        // Built by starting from "GMT" and appending the raw time_zone text, which is "" when the
        // key is missing.
        time_zone = StringUtils2.newBuilder("GMT").append(jsonObject.optString("time_zone")).toString();
        dataSource = AppUtils.getReadingSource(jsonObject.optString("DataSource"));
    }

    public String getBO() {
        return BO;
    }

    public String getDataID() {
        return dataID;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getHR() {
        return HR;
    }

    public String getMeasurement_time() {
        return measurement_time;
    }

    public String getNote() {
        return note;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public Long getmDate() {
        return mDate;
    }

    public void setBO(String BO) {
        this.BO = BO;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setHR(String HR) {
        this.HR = HR;
    }

    public void setMeasurement_time(String measurement_time) {
        this.measurement_time = measurement_time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }
}
