/*
 * Turns the questions response into the fragment's question list and updates the list view. The
 * list is cleared and parsed question objects are appended. Then either a view type 2 model is
 * added at the end, or, when the list is empty, the action button listener is chosen from
 * totalOrgCount. It finishes by refreshing the list and clearing isLoading, which unlocks
 * AskQuestionActionListener.
 */
package app.monitoring.logs;

import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models.PackagesInfoForUser;

import app.monitoring.loader.PackageLoaderSingleton;
import app.util3.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsResponseCallback implements PackageLoaderSingleton.ResponseListener {
    public final MonitoringQuestionsFragment fragment;

    public QuestionsResponseCallback(MonitoringQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.questions.clear();

        JSONObject object;
        // Starts at -1 so that a missing count or a parse failure picks AskQuestionActionListener;
        // only an explicit 0 picks the no-op listener.
        int orgCount = -1;
        try {
            object = new JSONObject(response);
            AppUtils.hasValidJsonValue(object, "draft");

            if (object.has("questions")) {
                JSONArray questions = object.getJSONArray("questions");
                for (int i = 0; i < questions.length(); i++) {
                    AskQuestionModel model = app.util.AppUtils.parseAskQuestion(questions.getJSONObject(i));
                    fragment.questions.add(model);
                }
            }
            orgCount = object.optInt("totalOrgCount", -1);

        } catch (JSONException e) {
            // Questions parsed before a JSON error stay in the list; for example, a bad third item
            // leaves two.
            e.printStackTrace();
        }


        // A non-empty list keeps whatever action button listener it already had; only an empty
        // result replaces it.
        if (fragment.questions.size() > 0) {
            AskQuestionModel header = new AskQuestionModel();
            header.setViewType(2);
            fragment.questions.add(header);
        } else {

            fragment.listView.setActionButtonClickListener(
                    (orgCount == 0)
                            ? new NoOpActionListener(fragment)
                            : new AskQuestionActionListener(fragment));
        }

        fragment.questions.size();
        fragment.listView.refreshList();
        fragment.isLoading = false;
    }

    @Override
    public void onError(Object mError) {
        PackagesInfoForUser error = (PackagesInfoForUser) mError;
    }
}
