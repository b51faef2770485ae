/*
 * Shows the questions asked under one monitoring package as a paged list and keeps it current as
 * the screens it opens return. onCreate takes the package id from the arguments, onCreateView
 * builds the list and adapter, and loadQuestions fetches one page through ApiRequester into
 * QuestionsResponseCallback. openPayment and openQuestionDetail start child screens for a result.
 * onActivityResult routes their replies and those of request codes 1983, 1984 and 1989, either
 * starting a follow-on screen or calling refreshQuestions, which reloads from offset 0. Loading
 * needs the fragment attached to a BaseActivity.
 */
package app.monitoring.logs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestionCenterPanel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import app.api.ApiUrls;
import app.monitoring.list.ListRequestCallback;
import app.monitoring.loader.PackageLoaderSingleton;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.ui.adapter.QuestionListAdapter;
import app.util3.AppUtils;

import java.util.ArrayList;

public class MonitoringQuestionsFragment extends Fragment {
    public VerticalListView listView;
    public QuestionListAdapter adapter;
    public ArrayList<AskQuestionModel> questions;
    public CCPackageModel ccPackage;
    public String packageId;
    /**
     * Page length for every load from this class. refreshQuestions always asks for offset 0 and
     * this many rows, so a refresh reloads only the first 20.
     */
    public int pageSize = 20;
    /** The list size at which the next page was last asked for (AskQuestionAdapter asks when the last row shows). */
    public int lastLoadedCount = 0;
    public boolean isLoading = false;
    public int currentOffset = 0;

    /**
     * Sets isLoading before the request is sent. The reply goes to QuestionsResponseCallback,
     * wrapped in a ListRequestCallback with the shared PackageLoaderSingleton. The cast below
     * throws ClassCastException unless getActivity() returns a BaseActivity.
     */
    public void loadQuestions(int offset, int max, boolean showProgress) {
        this.isLoading = true;
        // Built by plain concatenation. For example, packageId "abc", offset 0 and max 20 give
        // "...packageId=abc&offset=0&max=20&timezoneOffset=<minutes>&token=<token>".
        String url = ApiUrls.allAskedQuestionsUrl + "packageId=" + this.packageId + "&offset=" + offset + "&max=" + max + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes() + "&token=" + PreferenceStore.getUserAuthToken(getActivity());
        PackageLoaderSingleton loader = PackageLoaderSingleton.getInstance();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        QuestionsResponseCallback questionsResponseCallback = new QuestionsResponseCallback(this);
        new ApiRequester(baseActivity, url, false, baseActivity.getProgressViewLayout()).fetch(showProgress, new ListRequestCallback(loader, questionsResponseCallback));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        // With no arguments packageId stays null, and concatenation then puts the text "null" into
        // the request URL.
        if (arguments != null) {
            // Key "2" is null-checked through getSerializable but read with getString, so a value
            // there must be a String to be taken.
            if (arguments.getSerializable("2") != null) {
                this.packageId = this.getArguments().getString("2");
            }
            // Key "1" is read after "2", so a CCPackageModel there overrides any packageId set
            // from "2".
            if (this.getArguments().getSerializable("1") != null && this.getArguments().getSerializable("1") instanceof CCPackageModel) {
                this.ccPackage = (CCPackageModel) this.getArguments().getSerializable("1");
                this.packageId = this.ccPackage.getCcPackageId();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is never read. Routing depends only on requestCode and the returned extras.
        try {
            // Code 1987, the reply to openPayment, skips every branch and goes straight to
            // refreshQuestions.
            if (requestCode != 1987) {
                if (requestCode == 1984) {
                    // A 1984 reply names an organisation or sets CENTERPANEL, the extras set by
                    // DoctorItemActionHandler and CentralQaClickListener. Neither case refreshes,
                    // because the branch returns. A null intent here throws into the outer catch.
                    if (intent.getStringExtra("ORGANIZATIONID") != null && intent.getStringExtra("ORGANIZATIONID").length() != 0) {
                        String stringExtra = intent.getStringExtra("ORGANIZATIONID");
                        Intent askIntent = new Intent(getActivity(), AskNewQuestion.class);
                        askIntent.putExtra("ORGANIZATIONID", stringExtra);
                        askIntent.putExtra("packageId", this.packageId);
                        // The new question comes back under 1983.
                        startActivityForResult(askIntent, 1983);
                    } else if (intent.getBooleanExtra("CENTERPANEL", false)) {
                        // The panel's reply under 1989 refreshes only when REFRESH is true.
                        startActivityForResult(new Intent(getActivity(), AskNewQuestionCenterPanel.class), 1989);
                    }
                    return;
                } else if (requestCode == 1983) {
                    if (intent == null || intent.getExtras() == null) {
                        return;
                    }
                    // RESPONSEOBJECT must be an AskQuestionModel with a non-null status name.
                    // Otherwise the cast or equalsIgnoreCase throws into the outer catch, and no
                    // refresh runs.
                    AskQuestionModel askQuestionModel = (AskQuestionModel) intent.getSerializableExtra("RESPONSEOBJECT");
                    if (askQuestionModel.getQuestionStatusName().equalsIgnoreCase("payment_pending")) {
                        // The payment screen replies later under 1987, which refreshes again. The
                        // refresh at the end of this method still runs now.
                        openPayment(askQuestionModel);
                    }
                    try {
                        // Only when hosted by the dashboard: switch it to its questions page and
                        // decrement its remaining questions count. Failures here are caught so the refresh below still runs.
                        if (getActivity() != null && (getActivity() instanceof NewRemoteMonitoringOnDashboard)) {
                            ((NewRemoteMonitoringOnDashboard) getActivity()).monitoringDashboardFragment.viewPager.setCurrentItem(2);
                            ((NewRemoteMonitoringOnDashboard) getActivity()).remainingQuestions--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == 1989) {
                    if (intent == null || intent.getExtras() == null) {
                        return;
                    }
                    // Only REFRESH set to true reaches refreshQuestions.
                    if (!intent.getBooleanExtra("REFRESH", false)) {
                        return;
                    }
                } else if (requestCode == 1986) {
                    if (intent == null || intent.getExtras() == null) {
                        return;
                    }
                    if (intent.getBooleanExtra("REFRESH", false)) {
                        refreshQuestions();
                    }
                    // PAY set to true falls through to the final refresh. With both flags set, two
                    // first-page loads are sent.
                    if (!intent.getBooleanExtra("PAY", false)) {
                        return;
                    }
                } else {
                    // Any other request code is ignored.
                    return;
                }
            }
            refreshQuestions();
        } catch (Exception ex) {
            // Any exception during routing is printed and swallowed, and the list is left as it
            // was.
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_monitoring_question_view, viewGroup, false);
        VerticalListView verticalListView = (VerticalListView) view.findViewById(R.id.listView);
        this.listView = verticalListView;
        verticalListView.setEmptyCaseImage(R.drawable.questions_empty_case_icon);
        this.listView.setInfoText(new int[]{R.string.monitoring_plan_listing_empty_case_text_2, R.string.ask_empty_text_2, R.string.ask_empty_buton_text});
        this.listView.setMinCount(0);
        this.questions = StringUtils2.setListVisibility(this.listView, 8);
        QuestionListAdapter questionListAdapter = new QuestionListAdapter((BaseActivity) getActivity(), this.listView.getListViewCustom(), this.questions);
        this.adapter = questionListAdapter;
        this.listView.setAdapter(questionListAdapter);
        this.adapter.itemClickListener = new QuestionItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public final void refreshQuestions() {
        // Loads offset 0 with pageSize rows (offset=0&max=20) and no progress display.
        loadQuestions(0, this.pageSize, false);
    }

    public void openPayment(AskQuestionModel askQuestionModel) {
        Intent intent = new Intent(getActivity(), AppPaymentGatewayActivity.class);
        intent.putExtra("MODEL", askQuestionModel);
        // The gateway's reply returns under 1987 and refreshes the list.
        startActivityForResult(intent, 1987);
    }

    public void openQuestionDetail(String questionId) {
        Intent intent = new Intent(getActivity(), AskQuestionDetailView.class);
        intent.putExtra("QUESTIONID", questionId);
        // The detail screen replies under 1986, where REFRESH and PAY each trigger a reload.
        startActivityForResult(intent, 1986);
    }
}
