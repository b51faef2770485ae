package com.privonex.health.hppatient.modules.brivavio.parser;

import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a log row for the trackers TrackerLog hands over by type: the entry's field values (data,
 * then dataTwo to dataFour for the second to fourth field), the unit of its first field and the
 * row layout of that kind of tracker.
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

    public static IndividualTrackerLogModel getUrineGlucoseOrKetoneObject(BaseActivity context, IndividualTrackerLogModel model, JSONObject entry, JSONObject units, JSONObject trackerTypes, String unitChoice) {
        return fill(context, model, entry, 18);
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
        for (int i = 0; i < fields.length() && i < 4; i++) {
            JSONObject field = fields.optJSONObject(i);
            String value = context == null ? field.optString("value") : AppUtils.getDosageTakenLabel(context, field.optString("value"));
            if (i == 0) {
                model.setData(value);
                model.setDataUnit(context == null ? field.optString("unit") : AppUtils.getDosageTakenLabel(context, field.optString("unit")));
            } else if (i == 1) {
                model.setDataTwo(value);
            } else if (i == 2) {
                model.setDataThree(value);
            } else {
                model.setDataFour(value);
            }
        }
        return model;
    }
}
