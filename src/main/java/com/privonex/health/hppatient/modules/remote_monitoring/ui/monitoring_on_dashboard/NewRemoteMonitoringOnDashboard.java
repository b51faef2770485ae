/*
 * Shows the remote-monitoring dashboard for one care package, chosen from the launching intent.
 * onCreate reads a package model, a package id or a push-notification model from the intent; a
 * notification may also open a tracker screen. It then adds a dashboard fragment, shows a
 * placeholder status and starts a package load, handing the callback this activity.
 * populateSubscriptions builds a toolbar drop-down from the loaded subscriptions and fixes
 * currentPackage and remainingQuestions, and a drop-down pick updates the same fields. The inner
 * log and plan fragments appear asynchronously, so scheduleRetry polls on a main-thread Handler
 * until both exist and then pushes currentPackage into them. onActivityResult refreshes the log
 * after tracker screens return.
 */
package com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.health.patient.client.common.toolbar.DropDownSelectAdapter;
import app.toolbar.ToolbarHelper;
import app.trackers.entry.IntentFactory;
import app.monitoring.plan.fragment.MonitoringPlanDetailFragment;
import app.health.patient.client.modules.monitoring.ui.dashboard.AskQuestionClickListener;
import app.health.patient.client.modules.monitoring.ui.dashboard.DashboardFragmentListener;
import app.health.patient.client.modules.monitoring.ui.dashboard.DashboardLoadCallback;
import app.health.patient.client.modules.monitoring.ui.dashboard.TitleBarRefreshListener;
import app.monitoring.loader.PackageLoaderSingleton;
import app.health.patient.client.modules.monitoring.ui.dashboard.fragments.MonitoringDashboardFragment;
import app.monitoring.logs.TrackerLogFragment;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.GCMModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.models.PackagesInfoForUser;

import java.util.ArrayList;

/**
 * Its state lives in public fields; currentPackage is the value that the polling, the drop-down
 * and the result handlers all read.
 */
public class NewRemoteMonitoringOnDashboard extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ToolbarHelper titleBar;
    public View progressView;
    /**
     * askQuestionButton and updateTrackerButton get the same AskQuestionClickListener instance in
     * onCreate.
     */
    public View updateTrackerButton, askQuestionButton, containerView, statusLayout;
    public ImageView imgStatus;
    public TextViewBase lblStatus1, lblStatus2;
    public CCPackageModel selectedPackage;
    public String packageId;

    /**
     * A new instance is created in every onCreate. The polling and result handlers reach its
     * currentFragment and planDetailFragment through this field.
     */
    public MonitoringDashboardFragment monitoringDashboardFragment = null;
    /**
     * Null until the first non-empty subscription list arrives. After that, only a drop-down
     * selection replaces it, so a reload keeps the user's pick.
     */
    public CCPackageModel currentPackage = null;

    /**
     * Stays -1 until populateSubscriptions sets it from the shown plan's subscription or from a
     * drop-down selection.
     */
    public int remainingQuestions = -1;

    /**
     * Every polling chain posts on this one Handler, so onDestroy can cancel all of them with a
     * single call.
     */
    private final Handler retryHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.remote_monitoring_title_bar_text_2);

        progressView = titleBar.progressView;
        setProgressViewLayout(progressView);
        titleBar.setRefreshListener(new TitleBarRefreshListener(this));

        // Extras are read in order, and each later source overrides the earlier ones. "2" gives a
        // bare package id, and "1" gives a package model whose id replaces it. "GCMMODEL" clears
        // selectedPackage and takes the id from the notification. Example: "2" = X plus a model
        // with id Y leaves packageId Y and selectedPackage set to that model.
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("2") != null)
                packageId = getIntent().getStringExtra("2");
            if (getIntent().getSerializableExtra("1") != null && getIntent().getSerializableExtra("1") instanceof CCPackageModel) {
                selectedPackage = (CCPackageModel) getIntent().getSerializableExtra("1");
                packageId = selectedPackage.getCcPackageId();
            }
            if (getIntent().getSerializableExtra("GCMMODEL") != null) {
                selectedPackage = null;
                packageId = ((GCMModel) getIntent().getSerializableExtra("GCMMODEL")).getPackageId();
                GCMModel gcmModel = (GCMModel) getIntent().getSerializableExtra("GCMMODEL");
                if (savedInstanceState != null) {
                    // Recreated: the notification action already ran on first creation.
                } else if (gcmModel.getAction().equalsIgnoreCase("viewitem")) {
                    GCMModel model = (GCMModel) getIntent().getSerializableExtra("GCMMODEL");
                    model.getTrackerEntryId();
                    // Opens the detail-with-history screen with the whole notification model, then
                    // finishes this activity. The rest of onCreate still runs, including the
                    // fragment commit and the package load.
                    Intent trackerDetailIntent = new Intent(this, TrackerDetailViewWithHistory.class);
                    trackerDetailIntent.putExtra("TYPE", model.getTrackerName());
                    trackerDetailIntent.putExtra("TRACKER_ID", model.getTrackableId());
                    trackerDetailIntent.putExtra("HAS_ATTACHMENT", model.getHasAttachment());
                    trackerDetailIntent.putExtra("GCMMODEL", model);
                    startActivity(trackerDetailIntent);
                    finish();
                } else if (gcmModel.getAction().equalsIgnoreCase("adherencereminder") || gcmModel.getAction().equalsIgnoreCase("viewquestion") || gcmModel.getAction().equalsIgnoreCase("healthline")) {

                } else {
                    // Any other action opens a tracker entry screen built from the trackable id.
                    // Request code 1991 makes onActivityResult refresh the log when that screen
                    // returns RESULT_OK.
                    IntentFactory itf = new IntentFactory(NewRemoteMonitoringOnDashboard.this);
                    Intent trackerIntent = itf.createIntent(gcmModel.getTrackableId());
                    trackerIntent.putExtra("TYPE", gcmModel.getTrackerName());
                    trackerIntent.putExtra("TRACKER_ID", gcmModel.getTrackableId());
                    trackerIntent.putExtra("HAS_ATTACHMENT", gcmModel.getHasAttachment());

                    startActivityForResult(trackerIntent, 1991);
                }
            }
        }
        // The fragment's arguments reuse the intent keys "1" and "2". After a notification launch,
        // "1" holds null and only the id is passed.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        monitoringDashboardFragment = new MonitoringDashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable("1", selectedPackage);
        args.putSerializable("2", packageId);
        monitoringDashboardFragment.setArguments(args);
        monitoringDashboardFragment.listener = new DashboardFragmentListener(NewRemoteMonitoringOnDashboard.this);
        fragmentTransaction.replace(R.id.containerMonitoringr_n, monitoringDashboardFragment);
        // commit() is asynchronous, so the fragment and its inner log and plan fragments do not
        // exist yet when onCreate returns. This is why they are reached by polling rather than
        // here.
        fragmentTransaction.commit();

        containerView = findViewById(R.id.containerMonitoringr_n);
        askQuestionButton = findViewById(R.id.btnAskQuestion);
        updateTrackerButton = findViewById(R.id.btnUpdateTracker);

        statusLayout = findViewById(R.id.lytStatus);
        lblStatus1 = (TextViewBase) findViewById(R.id.lblStatus1);
        imgStatus = (ImageView) findViewById(R.id.imgStatus);
        lblStatus2 = (TextViewBase) findViewById(R.id.lblStatus2);

        // populateSubscriptions makes the container and the tracker button visible once at least
        // one subscription exists.
        containerView.setVisibility(View.GONE);
        updateTrackerButton.setVisibility(View.GONE);

        // Starts on the placeholder: status layout visible, avatar image, blank first label and
        // init text in the second label.
        setStatusState(216);

        AskQuestionClickListener askQuestionClickListener = new AskQuestionClickListener(this);
        askQuestionButton.setOnClickListener(askQuestionClickListener);
        updateTrackerButton.setOnClickListener(askQuestionClickListener);
        // In Android a null listener still makes the view clickable, so taps on the status layout
        // are consumed without any action.
        statusLayout.setOnClickListener(null);

        clearUserUnreadNotificationBubbleCount("missedTrackerEntry");

        // Issued last, so every view the callback may change has already been looked up and set to
        // its initial state.
        PackageLoaderSingleton.getInstance().load(this, PreferenceStore.getUserAuthToken(this),
                                                  new DashboardLoadCallback(this));

    }

    @Override
    public void onDestroy() {
        // A null token removes every runnable posted on retryHandler, so no queued poll runs
        // against fragments that are being torn down.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getActivityId() {
        return "NewRemoteMonitoringOnDashboard";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_remote_monitoring_dashboard_main;
    }

    /**
     * Returns the instance created in onCreate, or null before onCreate has run.
     */
    public MonitoringDashboardFragment getContentFragment() {
        return monitoringDashboardFragment;
    }


    /**
     * Expects a non-null subscription list. An empty list leaves the placeholder and title bar as
     * they are, but polling still starts below. currentPackage survives reloads once set; it starts
     * on the subscription of the plan handed in (packageId), or the first when there is none, and
     * remainingQuestions is always reset from the shown plan's subscription.
     */
    public void populateSubscriptions(PackagesInfoForUser pkgInfo) {
        if (pkgInfo.getCcPackageSubscriptionList().size() != 0) {
            setStatusState(218);
            updateTrackerButton.setVisibility(View.VISIBLE);
            ArrayList<DropDownModel> dropDownModels = new ArrayList<>();
            // Defaults to the first subscription. The loop replaces it with each subscription
            // whose package id equals the key, so with duplicates the last match wins. Example:
            // ids "A","B" with packageId "B" on the first load give chosen = B; with no match, or
            // a null key, chosen stays A.
            CCPackageSubscriptionModel chosen = pkgInfo.getCcPackageSubscriptionList().get(0);
            for (CCPackageSubscriptionModel ccPackageSubscriptionModel : pkgInfo.getCcPackageSubscriptionList()) {
                DropDownModel dropDownModel = new DropDownModel();
                dropDownModel.setText(ccPackageSubscriptionModel.getMelsaVelPackage().getName());
                dropDownModel.setObject(ccPackageSubscriptionModel);
                dropDownModels.add(dropDownModel);
                if (ccPackageSubscriptionModel.getMelsaVelPackage().getCcPackageId().equals(currentPackage != null ? currentPackage.getCcPackageId() : packageId)) {
                    chosen = ccPackageSubscriptionModel;
                }
            }
            if (currentPackage == null) {
                currentPackage = chosen.getMelsaVelPackage();
                // Trackables come from the subscription, so they are copied onto the package model
                // that every reader of currentPackage uses.
                currentPackage.setTrackables(chosen.getTrackables());
            }
            remainingQuestions = chosen.getRemainingQuestionsCount();

            // Always true when reached, because the loop adds one entry per subscription.
            if (dropDownModels.size() != 0) {
                // The static title is hidden and the drop-down takes its place.
                titleBar.titleView.setVisibility(View.GONE);
                ToolbarHelper.OnDropDownSelectListener selectListener = new ToolbarHelper.OnDropDownSelectListener() {
                    @Override
                    public void onSelect(DropDownModel dropDownModel) {
                        currentPackage = ((CCPackageSubscriptionModel)dropDownModel.getObject()).getMelsaVelPackage();
                        remainingQuestions = ((CCPackageSubscriptionModel)dropDownModel.getObject()).getRemainingQuestionsCount();
                        currentPackage.setTrackables(((CCPackageSubscriptionModel)dropDownModel.getObject()).getTrackables());
                        if (monitoringDashboardFragment == null || !(monitoringDashboardFragment.currentFragment instanceof TrackerLogFragment)) {
                            scheduleRetry();
                        } else {
                            ((TrackerLogFragment) monitoringDashboardFragment.currentFragment).refreshForPackage(currentPackage, true);
                            if (monitoringDashboardFragment == null || !(monitoringDashboardFragment.planDetailFragment instanceof MonitoringPlanDetailFragment)) {
                                scheduleRetry();
                            } else {
                                // Exceptions from loadPackage are printed only, so a failed plan
                                // load leaves the new selection and the log refresh in place.
                                try {
                                    ((MonitoringPlanDetailFragment) monitoringDashboardFragment.planDetailFragment).loadPackage(currentPackage != null ? currentPackage.getCcPackageId() : null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                };
                titleBar.dropDown.setVisibility(View.VISIBLE);
                titleBar.dropDown.bind((BaseActivity) titleBar.context, dropDownModels, new DropDownSelectAdapter(titleBar, selectListener));

                // Re-applies the same back icon after the drop-down is bound.
                titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
                // currentPackage is non-null here because it was filled from the chosen
                // subscription above if it was empty.
                titleBar.dropDown.setText(currentPackage.getName());
            }
        }

        // Runs on every call, even for an empty list, so the fragments still receive
        // currentPackage, possibly null, once they appear.
        scheduleRetry();

    }

    // Polls every 100 ms until the log fragment is resumed and the plan fragment exists, then shows the current package.
    public final void scheduleRetry() {
        // The Handler binds to the main thread's Looper. Each call starts its own chain with no
        // limit, so a reload and a selection can poll at the same time; all stop when the activity
        // is destroyed, and none starts after that.
        if (isDestroyed()) {
            return;
        }
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts until currentFragment is a TrackerLogFragment and resumed. Example: if
                // it resumes at 250 ms, the checks at 100 and 200 ms repost and the one at 300 ms
                // refreshes.
                if (monitoringDashboardFragment == null || !(monitoringDashboardFragment.currentFragment instanceof TrackerLogFragment) || !monitoringDashboardFragment.currentFragment.isResumed()) {
                    scheduleRetry();
                } else {
                    ((TrackerLogFragment) monitoringDashboardFragment.currentFragment).refreshForPackage(currentPackage, true);
                    if (monitoringDashboardFragment == null || !(monitoringDashboardFragment.planDetailFragment instanceof MonitoringPlanDetailFragment)) {
                        scheduleRetry();
                    } else {
                        ((MonitoringPlanDetailFragment) monitoringDashboardFragment.planDetailFragment).loadPackage(currentPackage != null ? currentPackage.getCcPackageId() : null);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each branch casts currentFragment to TrackerLogFragment, so the log fragment must be
        // showing when a result arrives. Codes 1991 and 911 act only on RESULT_OK; codes 1990 and
        // 1992 act on any result code.
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1991 && resultCode == RESULT_OK)
            ((TrackerLogFragment) monitoringDashboardFragment.currentFragment).refreshForPackage(currentPackage, false);

        if (requestCode == 1992) {
            ((TrackerLogFragment) monitoringDashboardFragment.currentFragment).refresh();
        }

        if (requestCode == 1990) {
            (((TrackerLogFragment) monitoringDashboardFragment.currentFragment)).refreshForPackage(currentPackage, false);
        }

        if (requestCode == 911 && resultCode == RESULT_OK) {
            (((TrackerLogFragment) monitoringDashboardFragment.currentFragment)).refresh();
        }

    }

    /**
     * Value 218 shows the content container and hides the status layout; any other value does the
     * reverse. Only 216 and 217 change the image and labels, so other values, 218 included, leave
     * them as last set.
     */
    public final void setStatusState(int status) {
        if (status == 218) {
            statusLayout.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.GONE);
        }

        switch (status) {
            case 217:
                imgStatus.setImageResource(R.drawable.monitoring_log_empty_case_icon);
                lblStatus1.setText(R.string.monitoring_text_data_log_1);
                lblStatus2.setText(R.string.monitoring__text_data_log_2);
                break;

            case 216:
                imgStatus.setImageResource(R.drawable.empty_case_log_avatar);
                lblStatus1.setText("");
                lblStatus2.setText(R.string.monitoring__text_data_init2);
                break;
        }
    }


}
