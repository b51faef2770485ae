package app.patient.health.base.modules.phr.activities.allergies;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergyDetailViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The allergy's change history (doctorsClientApi/getHistoryForPHRItem): each former state, newest
 * first, as a line under the detail; the history part shows only when there is one.
 */
public class AllergyDetailResponseListener implements ApiRequester.ResponseListener {
    public final AllergyDetailViewActivity activity;

    public AllergyDetailResponseListener(AllergyDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
        showHistory(response);
    }

    @Override
    public void responseFromLive(String response) {
        showHistory(response);
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }

    public void showHistory(String response) {
        try {
            JSONArray history = new JSONObject(response).optJSONArray("history");
            ViewGroup lines = (ViewGroup) activity.historyController.baseView;
            lines.removeAllViews();
            for (int i = 0; history != null && i < history.length(); i++) {
                JSONObject change = history.getJSONObject(i);
                TextView line = new TextView(activity);
                line.setTextColor(activity.getResources().getColor(R.color.app_label_color));
                line.setText(change.optString("changedOn") + ": " + change.optString("name") + ", " + change.optString("triggeredBy")
                        + ", " + change.optString("reaction") + ", " + change.optString("howOftenItOccur"));
                lines.addView(line);
            }
            activity.historyLayout.setVisibility(history != null && history.length() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
