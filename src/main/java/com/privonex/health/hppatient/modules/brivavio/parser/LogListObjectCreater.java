package com.privonex.health.hppatient.modules.brivavio.parser;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a log row for the trackers TrackerLog hands over by type: the entry's field values joined
 * by "/" (data), the unit of its first field and the row layout of that kind of tracker.
 */
public class LogListObjectCreater {

    public static IndividualTrackerLogModel getBloodSugerObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 4);
    }

    public static IndividualTrackerLogModel getCholesterolObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 5);
    }

    public static IndividualTrackerLogModel getCreatinineObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 6);
    }

    public static IndividualTrackerLogModel getPulseObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 7);
    }

    public static IndividualTrackerLogModel getSleepObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 8);
    }

    public static IndividualTrackerLogModel getExerciseObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 9);
    }

    public static IndividualTrackerLogModel getThyroidObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 10);
    }

    public static IndividualTrackerLogModel getMoodObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 16);
    }

    public static IndividualTrackerLogModel getPainObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 17);
    }

    /**
     * The test result (dataTwo) and, for a positive one, the level (dataThree) with its unit: shown
     * as "Positive - 12 mg/dL", and read back by the entry screen when the reading is edited.
     */
    public static IndividualTrackerLogModel getUrineGlucoseOrKetoneObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        model.setViewType(18);
        JSONObject data = entry.optJSONObject("data");
        JSONArray fields = data == null ? null : data.optJSONArray("fields");
        if (fields == null) {
            model.setData(entry.optString("data"));
            return model;
        }
        String result = fields.optJSONObject(0).optString("value");
        JSONObject level = fields.optJSONObject(1);
        String value = level == null ? "" : level.optString("value").trim();
        model.setDataTwo(result);
        model.setDataThree(value);
        model.setDataUnit(level == null ? "" : level.optString("unit"));
        model.setData(AppUtils.getDosageTakenLabel(context, result) + (value.isEmpty() ? "" : " - " + value + " " + model.getDataUnit()));
        return model;
    }

    public static IndividualTrackerLogModel getUrineOutputOrThirstObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 15);
    }

    public static IndividualTrackerLogModel getPhysicalTrackerObject(IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(null, model, entry, 1);
    }

    public static IndividualTrackerLogModel getEcgTrackerObject(IndividualTrackerLogModel model, JSONObject entry) {
        return fill(null, model, entry, 19);
    }

    static IndividualTrackerLogModel fill(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, int viewType) {
        model.setViewType(viewType);
        JSONObject data = entry.optJSONObject("data");
        JSONArray fields = data == null ? null : data.optJSONArray("fields");
        if (fields == null) {
            model.setData(entry.optString("data"));
            return model;
        }
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            String value = context == null ? field.optString("value") : AppUtils.getDosageTakenLabel(context, field.optString("value"));
            if (!value.isEmpty()) {
                values.append(values.length() == 0 ? "" : "/").append(value);
            }
            if (i == 0) {
                model.setDataUnit(context == null ? field.optString("unit") : AppUtils.getDosageTakenLabel(context, field.optString("unit")));
            }
        }
        model.setData(values.toString());
        return model;
    }
}
