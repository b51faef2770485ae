package app.askquestions.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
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
 * getAllAskedQuestions, pageSize at a time. lastLoadedCount is the list size at which the next
 * page was last asked for (the list adapters ask when the last row shows).
 */
public class AskQuestionFragment extends Fragment {
    public Activity activity;
    public Context context;
    public VerticalListView listView;
    public ArrayList<AskQuestionModel> questions = new ArrayList<>();
    public ArrayAdapter<String> titles;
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
        titles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(titles);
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
        titles.clear();
        for (AskQuestionModel question : questions) {
            titles.add(question.title);
        }
        listView.refreshList();
    }
}
