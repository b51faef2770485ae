/*
 * Builds one blood glucose reading from an iHealth JSON record, converting the BG value according
 * to the unit argument and turning the DinnerSituation code into a display label. The values are
 * then read only through the getters: Config(BloodGlucose) turns them into named fields, and
 * BulkTrackerEntryData(BloodGlucose) uses dataID and mDate for the entry's UUID, timestamp key and
 * date.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;

import org.json.JSONObject;

/**
 * Class which represents the glucose object for syncing with iHealth.
 *
 */

public class BloodGlucose {

    /**
     * Null when the unit argument is null or is a nonzero value other than AppUtils.defaultLevel,
     * so readers must allow a missing value.
     */
    private Double bg;
    private String dataID;
    private String dataSource;
    private String dinnerSituation;
    private String note;
    private Long mDate;

    /**
     * The unit argument decides bg: null gives null, 0 keeps the JSON value as it is,
     * AppUtils.defaultLevel multiplies it by 18.0182, and any other value gives null. The 0 check
     * runs first, so it wins over the defaultLevel check.
     */
    public BloodGlucose(JSONObject jsonObject, Integer unit) {
        dataID = jsonObject.optString("DataID");

        // A missing BG key gives NaN from optDouble, and NaN stays NaN after scaling. For example,
        // BG 5.5 with the defaultLevel unit gives 5.5 × 18.0182 = 99.1001.
        Double tempVal = jsonObject.optDouble("BG");
        // This local shadows the field. It holds the mapped label until it is stored at the end of
        // the mapping.
        String dinnerSituation;

        if (unit != null) {
            if (unit != 0) {
                if (unit == AppUtils.defaultLevel) {
                    // 18.0182 converts mmol/L to mg/dL
                    tempVal *= 18.0182;
                } else {
                    tempVal = null;
                }
            }
        } else {
            tempVal = null;
        }

        bg = tempVal;


        // optString gives "" for a missing key, and "" falls to the final else, so the label is
        // null. Codes are compared ignoring case. Both BEFORE_BREAKFAST and FASTING map to
        // "Fasting", and the labels equal the label constants in Config.
        dinnerSituation = jsonObject.optString("DinnerSituation");
        if (AFTER_BREAKFAST.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Post Breakfast";
        } else if (AFTER_DINNER.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Post dinner";
        } else if (AFTER_LUNCH.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Post lunch";
        } else if (AT_MIDNIGHT.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Bed time";
        } else if (BEFORE_BREAKFAST.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Fasting";
        } else if (BEFORE_DINNER.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Pre dinner";
        } else if (BEFORE_LUNCH.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Pre lunch";
        } else if (RANDOM.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Random";
        } else if (AFTER_SNACKS.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Post Snacks";
        } else if (FASTING.equalsIgnoreCase(dinnerSituation)) {
            dinnerSituation = "Fasting";
        } else {
            dinnerSituation = null;
        }

        this.dinnerSituation = dinnerSituation;
        // A missing MDate gives 0 from optLong. Otherwise the value is scaled by 1000, so
        // 1600000000 becomes 1600000000000, the value later passed to AppUtils.formatDateInZone.
        mDate = jsonObject.optLong("MDate") * 1000;
        note = jsonObject.optString("Note");
        // Stores the result of AppUtils.getReadingSource, not the raw DataSource text. Config uses
        // it as the "Reading Method" field.
        dataSource = AppUtils.getReadingSource(jsonObject.optString("DataSource"));
    }

    public Double getBg() {
        return bg;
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

    public String getNote() {
        return note;
    }

    public Long getmDate() {
        return mDate;
    }

    public void setBg(Double bg) {
        this.bg = bg;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setmDate(Long mDate) {
        this.mDate = mDate;
    }


    //Types of Blood Glucose readings
    public static final String AFTER_SNACKS = "8";
    public static final String BEFORE_LUNCH = "Before_lunch";
    public static final String BEFORE_DINNER = "Before_dinner";
    public static final String AFTER_BREAKFAST = "After_breakfast";
    public static final String AFTER_LUNCH = "After_lunch";
    public static final String AFTER_DINNER = "After_dinner";
    public static final String BEFORE_BREAKFAST = "Before_breakfast";
    public static final String AT_MIDNIGHT = "At_midnight";
    /**
     * RANDOM and FASTING, like AFTER_SNACKS, are numeric strings, not words, and must still match
     * the incoming DinnerSituation text exactly apart from case.
     */
    public static final String RANDOM = "9";
    public static final String FASTING = "10";



    //Source of the reading
    public static final String DEVICE = "FromDevice";
    public static final String MANUAL = "Manual";


}
