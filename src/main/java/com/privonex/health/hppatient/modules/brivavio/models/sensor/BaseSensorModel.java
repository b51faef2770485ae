package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One reading from a device: its value and when it was taken (epoch milliseconds as text, "0"
 * when the device sent no time). toJSON gives the item of a bulk upload:
 * {trackerUUID, config{version:1, fields[], note}, timeStampKey, trackerType, date "MM-dd-yyyy HH:mm:ss" GMT}.
 */
public abstract class BaseSensorModel implements java.io.Serializable {
    public final String trackerUUID = UUID.randomUUID().toString();
    public String value;
    public String dateCreated;

    protected BaseSensorModel(String value, String dateCreated) {
        this.value = value;
        this.dateCreated = dateCreated;
    }

    public String getValue() {
        return value;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /** The trackable id of this kind of reading. */
    public abstract String getTrackerType();

    /** The tracker's fields with this reading's values. */
    public abstract JSONArray getFields() throws JSONException;

    public OfflineTrackerDataModel getOfflineTrackerDataModel() {
        try {
            return new OfflineTrackerDataModel(config().toString());
        } catch (JSONException e) {
            return new OfflineTrackerDataModel("{}");
        }
    }

    JSONObject config() throws JSONException {
        return new JSONObject().put("version", 1).put("fields", getFields()).put("note", "");
    }

    public JSONObject toJSON() throws JSONException {
        long millis;
        try {
            millis = Long.parseLong(dateCreated);
        } catch (NumberFormatException e) {
            millis = 0;
        }
        if (millis == 0) {
            millis = System.currentTimeMillis();
        }
        SimpleDateFormat gmt = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new JSONObject()
                .put("trackerUUID", trackerUUID)
                .put("config", config())
                .put("timeStampKey", String.valueOf(millis))
                .put("trackerType", getTrackerType())
                .put("date", gmt.format(new Date(millis)));
    }
}
