package app.forms.tracker.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;

import org.json.JSONArray;
import org.json.JSONObject;

/** Helpers of the seek bar entry screen: the tracker's definition, the bar's colours, the edited row. */
public class TrackerUtils {

    /** The definition of the tracker with this name in the tracker template, or null. */
    public static TrackableModel getTrackableModel(String trackerName) {
        return app.util.AppUtils.getTrackableModel(trackerName);
    }

    /** The seek bar's progress from mild (green) to severe (red). */
    public static Drawable createSeekBarGradient(Context context, String trackerId) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.rgb(56, 142, 60), Color.rgb(251, 192, 45), Color.rgb(211, 47, 47)});
        gradient.setCornerRadius(8f);
        return new ClipDrawable(gradient, Gravity.START, ClipDrawable.HORIZONTAL);
    }

    /**
     * The log row as the server now stores the reading: the choice (dataTwo), the scale value
     * (dataThree) with its option's label (dataFour), and the row's text (data).
     */
    public static IndividualTrackerLogModel fillTrackerLogModel(IndividualTrackerLogModel model, JSONObject data, JSONObject trackable) {
        JSONArray fields = data.optJSONArray("fields");
        JSONArray definitions = trackable.optJSONArray("fields");
        String choice = "", scale = "", scaleLabel = "";
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            JSONObject definition = definitions == null ? null : definitions.optJSONObject(i);
            if (definition != null && "radio".equalsIgnoreCase(definition.optString("type"))) {
                choice = field.optString("value");
            } else {
                scale = field.optString("value");
                JSONArray options = definition == null ? null : definition.optJSONArray("options");
                for (int o = 0; options != null && o < options.length(); o++) {
                    if (scale.equals(options.optJSONObject(o).optString("value"))) {
                        scaleLabel = options.optJSONObject(o).optString("label");
                    }
                }
            }
        }
        model.setDataTwo(choice);
        model.setDataThree(scale);
        model.setDataFour(scaleLabel);
        model.setData(scaleLabel.isEmpty() ? (choice.isEmpty() ? scale : choice) : scaleLabel);
        return model;
    }
}
