/*
 * Holds one temperature reading from an iHealth JSON record, with the value as a Double plus the
 * id, the note, the mapped source and two time forms. Config(Temp) treats Result as Fahrenheit and
 * sends it in Celsius. BulkTrackerEntryData(Temp) takes its timestamp key and date from
 * measurement_time.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.text.StringUtils2;
import app.util3.AppUtils;

import org.json.JSONObject;

/**
 * Class which represents the Temp object for syncing with iHealth.
 *
 */

public class Temp {
    private Double Result;
    private String dataID;
    private String dataSource;
    private String note;
    private String time_zone;
    private String measurement_time;
    private Long mDate;

    public Temp(JSONObject jsonObject) {
        dataID = jsonObject.optString("DataID");
        // A missing Result gives NaN from optDouble. Config carries the NaN through its conversion
        // instead of failing.
        Result = jsonObject.optDouble("Result");
        // A missing MDate gives 0. Otherwise the value is scaled by 1000, but the bulk entry reads
        // measurement_time instead.
        mDate = jsonObject.optLong("MDate") * 1000;
        note = jsonObject.optString("Note");
        // Kept as raw text, "" when missing. It is the only time source that BulkTrackerEntryData
        // uses for temperature.
        measurement_time = jsonObject.optString("measurement_time");
        // Built by starting from "GMT" and appending the raw time_zone text, which is "" when the
        // key is missing.
        time_zone = StringUtils2.newBuilder("GMT").append(jsonObject.optString("time_zone")).toString();
        dataSource = AppUtils.getReadingSource(jsonObject.optString("DataSource"));
    }

    public String getDataID() {
        return dataID;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getMeasurement_time() {
        return measurement_time;
    }

    public String getNote() {
        return note;
    }

    public Double getResult() {
        return Result;
    }

    public String getTime_zone() {
        return time_zone;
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

    public void setMeasurement_time(String measurement_time) {
        this.measurement_time = measurement_time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setResult(Double result) {
        Result = result;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }
}
