package app.main.base.core.modules.askquestions.listener;

import android.view.View;

import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

import org.json.JSONObject;

/**
 * The doctor's text consultation offering: its price on the form ("Free" at no cost) and the
 * organisation's note about it, when there is one.
 */
public class EmployeeFetchCallback implements ApiRequester.ResponseListener {
    public final AskNewQuestion activity;

    public EmployeeFetchCallback(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
        show(response);
    }

    @Override
    public void responseFromLive(String response) {
        show(response);
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
    }

    public void show(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject offering = reply.optJSONObject("serviceOffering");
            if (!reply.optBoolean("status") || offering == null) {
                return;
            }
            double cost = offering.optDouble("cost", 0);
            activity.priceText.setText(cost <= 0 ? activity.getString(R.string.ask_question_price_free)
                    : activity.getString(R.string.ask_question_price, offering.optString("cost"), offering.optString("currencyCode")));
            String note = reply.optString("note");
            activity.noteText.setText(note);
            activity.noteLayout.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
