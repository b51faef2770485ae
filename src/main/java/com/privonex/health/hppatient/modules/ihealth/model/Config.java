/*
 * Builds the versioned payload of named fields for one reading. Each constructor sets version 1,
 * copies the reading's note and fills the field list in a fixed order for that reading type.
 * toJSON then writes the version, the fields array (each entry from Field.toJson) and the note.
 * stringLocaleToDouble normalizes numeric text that contains a comma into plain double text before
 * it goes into a field.
 */
package com.privonex.health.hppatient.modules.ihealth.model;

import app.util3.AppUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which represents the Config object for syncing data with iHealth.
 *
 */

public class Config {
    private Integer version;
    private List<Field> fields;
    private String note;

    public Config(Weight weight) {
        weight.getmDate();

        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        String value;

        if (weight.getWeightValue().toString().contains(",")) {
            value = String.format("%,2f", weight.getWeightValue());
        } else {
            // String.format uses the default locale and rounds to two places: 70.456 gives
            // "70.46", or "70,46" where the decimal separator is a comma. In the comma case
            // stringLocaleToDouble parses it back to "70.46".
            value = String.format("%.2f", weight.getWeightValue());
        }
        fields.add(new Field("Weight", "Weight", stringLocaleToDouble(value)));
    }

    public Config(Temp weight) {
        weight.getmDate();
        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        Double value;

        // Fahrenheit to Celsius
        String result = weight.getResult() + "";
        // (F − 32) × 5 / 9, so a Result of 98.6 gives 37.0 and then "37.00". A NaN Result stays
        // NaN. A null Result becomes "null", and parseDouble then throws NumberFormatException.
        value = Double.valueOf(Double.valueOf(Double.parseDouble(String.valueOf(result)))-32) * 5 / 9;

        if (result.contains(",")) {
            result = String.format("%,2f", Double.valueOf(value));
        } else {
            result = String.format("%.2f", Double.valueOf(value));
        }
        fields.add(new Field("Temperature", "Temperature", stringLocaleToDouble(String.valueOf(result))));
    }


    public Config(SpO2 weight) {
        weight.getmDate();

        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        // Always adds a fixed method field with an empty key first, then the oxygen level built
        // from the raw BO text.
        fields.add(new Field("OxygenLevelReading", "", "Pulse Oximeter Method"));
        fields.add(new Field("oxygenlevel", "oxygenlevel", "" + stringLocaleToDouble(weight.getBO())));
    }

    public Config(BloodGlucose weight) {
        Long mDate = weight.getmDate();

        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        // Fields are added in this order: the mapped reading label, blood sugar, the time ("hh:mm
        // a") and the date ("dd-MM-yyyy") both from the same mDate in GMT, the reading method,
        // then three insulin fields that are always empty. For example, mDate 0 gives "12:00 AM"
        // and "01-01-1970".
        fields.add(new Field("Reading Type","", weight.getDinnerSituation()));
        // A null bg becomes the text "null", which has no comma and so passes through
        // stringLocaleToDouble unchanged.
        fields.add(new Field("Blood Sugar", "Blood Sugar","" + stringLocaleToDouble(""+weight.getBg())));
        fields.add(new Field("Tested at","tested_at", AppUtils.formatDateInZone(mDate, "hh:mm a", "GMT")));
        fields.add(new Field("Tested on", "tested_on",AppUtils.formatDateInZone(mDate, "dd-MM-yyyy", "GMT")));
        fields.add(new Field("Reading Method", "Reading Method",weight.getDataSource()));
        fields.add(new Field("Insulin", "Insulin", ""));
        fields.add(new Field("Insulin at", "insulin_at", ""));
        fields.add(new Field("Basal Insulin", "Basal Insulin", ""));
    }

    public Config(BloodPressure weight) {
        weight.getmDate();

        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        // HP and LP are passed as the strings read from JSON, so a missing value is sent as "".
        fields.add(new Field("Systolic", "Systolic", "" + weight.getHP()));
        fields.add(new Field("Diastolic", "Diastolic", "" + weight.getLP()));
    }


    public Config(Pulse weight) {
        weight.getmDate();

        version = 1;
        note = weight.getNote();
        fields = new ArrayList<>();

        // The location is always "Wrist", whatever the reading's source.
        fields.add(new Field("Pulse", "Pulse", stringLocaleToDouble("" + weight.getHR())));
        fields.add(new Field("Location", "Location", "Wrist"));
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getNote() {
        return note;
    }

    public Integer getVersion() {
        return version;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Fields are written in list order. fields must be non-null, and a null note is left out by
     * putOpt.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("version", version);

        JSONArray jsonArray = new JSONArray();
        for (Field field : fields) {
            jsonArray.put(field.toJson());
        }
        jsonObject.putOpt("fields", jsonArray);

        jsonObject.putOpt("note", note);
        return jsonObject;
    }

    /**
     * value must be non-null, because equals is called on it first. "" returns "", and text
     * without a comma returns unchanged. Text with a comma is parsed with the default locale's
     * NumberFormat and returned as double text: where the comma is the decimal separator, "37,00"
     * gives "37.0". If parsing fails, the stack trace is printed and the original text is
     * returned.
     */
    public static String stringLocaleToDouble(String value) {
        if (!value.equals("")) {
            if (value.contains(",")) {
                NumberFormat format = NumberFormat.getInstance(Locale.getDefault());

                Number number = null;
                try {
                    number = format.parse(value.trim());
                    value = number.doubleValue() + "";
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            return value;
        } else {
            return "";
        }
    }


    /**
     * RANDOM through POST_BREAKFAST equal the labels that BloodGlucose assigns. GLUCOMETER, AM3
     * and LAB_TEST are never assigned by the code shown here.
     */
    public static final String GLUCOMETER = "Glucometer";
    public static final String RANDOM = "Random";
    public static final String AFTER_SNACKS = "Post Snacks";
    public static final String PRE_LUNCH = "Pre lunch";
    public static final String PRE_DINNER = "Pre dinner";
    public static final String POST_LUNCH = "Post lunch";
    public static final String POST_DINNER = "Post dinner";
    public static final String FASTING = "Fasting";
    public static final String AM3 = "3 AM";
    public static final String LAB_TEST = "Lab Test";
    public static final String BED_TIME = "Bed time";
    public static final String POST_BREAKFAST = "Post Breakfast";
}
