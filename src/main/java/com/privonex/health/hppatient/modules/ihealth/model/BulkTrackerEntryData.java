/*
 * Wraps one reading of any of six types into the entry used for bulk syncing. Each constructor
 * builds a UUID from the reading's DataID plus the user id, builds a Config from the same reading,
 * and sets a timestamp key, a tracker type code and a formatted date. toJSON then writes these
 * with the Config's own JSON nested inside. Weight, pressure, glucose and pulse take their time
 * from mDate, while SpO2 and temperature take it from the measurement_time string.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.home.MelsaVelHome;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which represents the Bulk Tracker Entry object to be hit for syncing data for all devices.
 *
 */

public class BulkTrackerEntryData {

    private String trackerUUID;
    private Config config;
    private String timeStampKey;
    private String trackerType;
    private String date;


    /**
     * Leaves every field null, so setConfig must be called before toJSON, which calls
     * config.toJSON() without a check.
     */
    public BulkTrackerEntryData() {
    }

    public BulkTrackerEntryData(Weight weight) {
        // The UUID is the reading's DataID followed directly by the user id, with no separator.
        // The user id is read through MelsaVelHome.instance.
        trackerUUID = weight.getDataID() + PreferenceStore.getUserId(MelsaVelHome.instance);
        config = new Config(weight);
        // The key is the millisecond mDate as decimal text, for example "1600000000000".
        timeStampKey = weight.getmDate().toString();
        // Tracker type codes set by the constructors: pressure "1", weight "2", glucose "3", pulse
        // "8", SpO2 "15", temperature "43".
        trackerType = "2";
        // The pattern is applied in GMT, so mDate 0 gives "01-01-1970 00:00:00" whatever the
        // device's zone.
        date = AppUtils.formatDateInZone(weight.getmDate(), "MM-dd-yyyy HH:mm:ss", "GMT");
    }

    public BulkTrackerEntryData(BloodPressure pressure) {
        trackerUUID = pressure.getDataID() + PreferenceStore.getUserId(MelsaVelHome.instance);
        config = new Config(pressure);
        timeStampKey = pressure.getmDate().toString();
        trackerType = "1";
        date = AppUtils.formatDateInZone(pressure.getmDate(), "MM-dd-yyyy HH:mm:ss", "GMT");
    }

    public BulkTrackerEntryData(BloodGlucose glucose) {
        trackerUUID = glucose.getDataID() + PreferenceStore.getUserId(MelsaVelHome.instance);
        config = new Config(glucose);
        timeStampKey = glucose.getmDate().toString();
        trackerType = "3";
        date = AppUtils.formatDateInZone(glucose.getmDate(), "MM-dd-yyyy HH:mm:ss", "GMT");
    }


    /**
     * mDate is not used here. Both the key and the date come from measurement_time, through
     * AppUtils.parseDateToLong and AppUtils.convertDateFormat.
     */
    public BulkTrackerEntryData(SpO2 spO2) {
        trackerUUID = spO2.getDataID()+ PreferenceStore.getUserId(MelsaVelHome.instance);
        config = new Config(spO2);
        timeStampKey = String.valueOf(AppUtils.parseDateToLong(spO2.getMeasurement_time()));
        trackerType = "15";
        date = AppUtils.convertDateFormat(spO2.getMeasurement_time());
    }


    /**
     * The parameter named spO2 holds a Temp reading. It follows the same measurement_time path as
     * the SpO2 constructor.
     */
    public BulkTrackerEntryData(Temp spO2) {
        trackerUUID = spO2.getDataID() + PreferenceStore.getUserId(MelsaVelHome.instance);
        config = new Config(spO2);
        timeStampKey = String.valueOf(AppUtils.parseDateToLong(spO2.getMeasurement_time()));
        trackerType = "43";
        date = AppUtils.convertDateFormat(spO2.getMeasurement_time());
    }


    public BulkTrackerEntryData(Pulse pulse) {
        // Appending "8" makes the pulse UUID differ from the UUID that another type's constructor
        // would build from the same DataID and user id.
        trackerUUID = pulse.getDataID() + PreferenceStore.getUserId(MelsaVelHome.instance) + "8";
        config = new Config(pulse);
        timeStampKey = pulse.getmDate().toString();
        trackerType = "8";
        date = AppUtils.formatDateInZone(pulse.getmDate(), "MM-dd-yyyy HH:mm:ss", "GMT");
    }


    public Config getConfig() {
        return config;
    }

    public String getDate() {
        return date;
    }

    public String getTimeStampKey() {
        return timeStampKey;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public String getTrackerUUID() {
        return trackerUUID;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeStampKey(String timeStampKey) {
        this.timeStampKey = timeStampKey;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public void setTrackerUUID(String trackerUUID) {
        this.trackerUUID = trackerUUID;
    }

    /**
     * putOpt leaves out any field that is null, so an entry without a date or type is sent without
     * that key instead of with a null.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.putOpt("trackerUUID", trackerUUID);
        jsonObject.putOpt("config", config.toJSON());
        jsonObject.putOpt("timeStampKey", timeStampKey);
        jsonObject.putOpt("trackerType", trackerType);
        jsonObject.putOpt("date", date);

        return jsonObject;
    }



    //Constants for Tracked By tag
    public static final int TAKEN_FROM_IHEALTH_ANDROID = 4;
    public static final int TAKEN_FROM_MANUAL = 1;
    public static final int TAKEN_FROM_BLE_SENSOR_ANDROID = 3;
    public static final int TAKEN_FROM_HEALTH_KIT_IOS = 2;
    public static final int TAKEN_FROM_OMRON_HEM_9200 = 5;
    /**
     * Shares the value 5 with TAKEN_FROM_OMRON_HEM_9200, so the two can't be told apart by value.
     */
    public static final int TAKEN_FROM_OFFLINE_DATA_ANDROID = 5;
    public static final int TAKEN_FROM_DNURSE = 6;
    public static final int TAKEN_FROM_HM = 7;
}
