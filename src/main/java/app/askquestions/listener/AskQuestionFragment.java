package app.askquestions.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.ui.adapter.AskQuestionAdapter;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The questions tab of the consultation screen: the questions the user asked, from
 * getAllAskedQuestions, pageSize at a time, in AskQuestionAdapter's rows with their actions.
 * lastLoadedCount is the list size at which the next page was last asked for (the adapter asks
 * when the last row shows). The question, draft and payment screens reload the list when they
 * close (request codes 1986 and 1987).
 */
public class AskQuestionFragment extends Fragment {
    public Activity activity;
    public Context context;
    public VerticalListView listView;
    public ArrayList<AskQuestionModel> questions = new ArrayList<>();
    public AskQuestionAdapter adapter;
    public int pageSize = 10;
    public int lastLoadedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ask_question_list, container, false);
        activity = getActivity();
        context = getContext();
        listView = (VerticalListView) rootView.findViewById(R.id.listView);
        listView.setInfoText(new int[]{R.string.ask_empty_text_1, R.string.ask_empty_text_2, 0});
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        adapter = new AskQuestionAdapter(this, listView.getListViewCustom(), questions);
        adapter.listener = new AskQuestionCallback(this);
        listView.setAdapter(adapter);
        loadQuestions(0, pageSize, false, true);
        return rootView;
    }

    /** Loads the rows offset..offset+max and shows them in place of the list (offset 0 starts it over). */
    public void loadQuestions(final int offset, int max, boolean showProgress, boolean fetchCache) {
        String url = ApiUrls.allAskedQuestionsUrl + "offset=" + offset + "&max=" + max + "&timezoneOffset="
                + AppUtils.getTimezoneOffsetMinutes() + "&token=" + PreferenceStore.getUserAuthToken(activity);
        new ApiRequester(activity, url, showProgress, null).fetch(fetchCache, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String s) {
                showQuestions(s, offset);
            }

            @Override
            public void responseFromLive(String s) {
                showQuestions(s, offset);
            }

            @Override
            public void responseFromLiveError(String s) {
                listView.refreshList();
            }
        });
    }

    public void showQuestions(String response, int offset) {
        try {
            JSONArray array = new JSONObject(response).optJSONArray("questions");
            if (offset == 0) {
                questions.clear();
            }
            for (int i = 0; array != null && i < array.length(); i++) {
                questions.add(app.util.AppUtils.parseAskQuestion(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        listView.refreshList();
    }

    /** Loads the rows shown so far again, from the first. */
    public void reload() {
        loadQuestions(0, Math.max(pageSize, questions.size()), false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1986 || requestCode == 1987) {
            reload();
        }
    }
}
