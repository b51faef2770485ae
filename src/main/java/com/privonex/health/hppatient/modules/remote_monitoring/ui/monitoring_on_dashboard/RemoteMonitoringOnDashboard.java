/*
 * Shows the remote-monitoring dashboard through a dashboard fragment, loading the user's package
 * subscriptions and letting a toolbar drop-down switch between them. onCreate reads the package to
 * show from the intent, acts on any push-notification model by opening a tracker screen, and adds
 * the fragment. It then shows a placeholder and starts a package load whose callback gets this
 * activity. populateSubscriptions sets currentPackage, builds the drop-down and shows or hides the
 * update-tracker button from the trackables. Inner log and plan fragments appear asynchronously,
 * so retryFragmentLoad polls every 100 ms on a shared Handler until both exist, then hands them
 * currentPackage. onDestroy removes pending polls.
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
import app.util3.AppUtils;
import app.prefs.PreferenceStore;
import app.trackers.entry.IntentFactory;
import app.monitoring.plan.fragment.MonitoringPlanDetailFragment;
import app.health.patient.client.modules.monitoring.ui.dashboard.LegacyFragmentListener;
import app.health.patient.client.modules.monitoring.ui.dashboard.LegacyLoadCallback;
import app.health.patient.client.modules.monitoring.ui.dashboard.LegacyTitleBarRefreshListener;
import app.health.patient.client.modules.monitoring.ui.dashboard.LegacyUpdateTrackerClickListener;
import app.monitoring.loader.PackageLoaderSingleton;
import app.health.patient.client.modules.monitoring.ui.dashboard.fragments.LegacyMonitoringDashboardFragment;
import app.monitoring.logs.TrackerLogFragment;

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

public class RemoteMonitoringOnDashboard extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ToolbarHelper titleBar;
    public View progressView;
    public View updateTrackerButton, containerView, statusLayout;
    public ImageView imgStatus;
    public TextViewBase lblStatus1, lblStatus2;
    public CCPackageModel selectedPackage;
    public String packageId;

    /**
     * A new instance is created in every onCreate. Polling and result handling reach its
     * currentFragment and planDetailFragment through this field.
     */
    public LegacyMonitoringDashboardFragment contentFragment;
    /**
     * Null until the first non-empty subscription list, which sets it to the first subscription's
     * package. After that, only a drop-down pick changes it.
     */
    public CCPackageModel currentPackage = null;

    /**
     * One Handler for all polling chains, so onDestroy can drop every pending post at once.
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
        titleBar.setRefreshListener(new LegacyTitleBarRefreshListener(this));

        // Later extras override earlier ones: "2" gives an id, "1" a package model whose id
        // replaces it, and "GCMMODEL" clears the model and takes the notification's id.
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
                    // The tracker name passes through AppUtils.getDosageTakenLabel before being
                    // sent as TYPE. This activity stays open beneath the detail screen.
                    String trackerName = AppUtils.getDosageTakenLabel(getApplicationContext(), model.getTrackerName());
                    model.getTrackerEntryId();
                    Intent trackerDetailIntent = new Intent(this, TrackerDetailViewWithHistory.class);
                    trackerDetailIntent.putExtra("TYPE", trackerName);
                    trackerDetailIntent.putExtra("TRACKER_ID", model.getTrackableId());
                    trackerDetailIntent.putExtra("HAS_ATTACHMENT", model.getHasAttachment());
                    trackerDetailIntent.putExtra("GCMMODEL", model);
                    startActivity(trackerDetailIntent);
                } else if (gcmModel.getAction().equalsIgnoreCase("adherencereminder") || gcmModel.getAction().equalsIgnoreCase("viewquestion") || gcmModel.getAction().equalsIgnoreCase("healthline")) {

                } else {
                    // Other actions open a tracker entry screen built from the trackable id.
                    // Request code 1991 triggers a log refresh on RESULT_OK.
                    IntentFactory itf = new IntentFactory(RemoteMonitoringOnDashboard.this);
                    Intent trackerIntent = itf.createIntent(gcmModel.getTrackableId());
                    trackerIntent.putExtra("TYPE", gcmModel.getTrackerName());
                    trackerIntent.putExtra("TRACKER_ID", gcmModel.getTrackableId());
                    trackerIntent.putExtra("HAS_ATTACHMENT", gcmModel.getHasAttachment());

                    startActivityForResult(trackerIntent, 1991);
                }
            }
        }
        // Arguments reuse the intent keys; after a notification launch "1" is null and only the
        // package id is passed.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        contentFragment = new LegacyMonitoringDashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable("1", selectedPackage);
        args.putSerializable("2", packageId);
        contentFragment.setArguments(args);
        contentFragment.listener = new LegacyFragmentListener(RemoteMonitoringOnDashboard.this);
        fragmentTransaction.replace(R.id.containerMonitoringr_n, contentFragment);
        // The commit completes asynchronously, so the inner fragments are not available yet; they
        // are reached later through polling.
        fragmentTransaction.commit();

        containerView = findViewById(R.id.containerMonitoringr_n);
        findViewById(R.id.bottomBar);
        findViewById(R.id.btnAskQuestion);
        updateTrackerButton = findViewById(R.id.btnUpdateTracker);
        statusLayout = findViewById(R.id.lytStatus);
        lblStatus1 = (TextViewBase) findViewById(R.id.lblStatus1);
        imgStatus = (ImageView) findViewById(R.id.imgStatus);
        lblStatus2 = (TextViewBase) findViewById(R.id.lblStatus2);

        containerView.setVisibility(View.GONE);
        // INVISIBLE keeps the button's layout space, unlike GONE. populateSubscriptions later sets
        // it to VISIBLE or GONE.
        updateTrackerButton.setVisibility(View.INVISIBLE);

        // Starts on the placeholder: status layout shown, container hidden, avatar and init text.
        setStatusState(216);

        updateTrackerButton.setOnClickListener(new LegacyUpdateTrackerClickListener(this));
        // A null listener still leaves the view clickable in Android, so taps on the status layout
        // are absorbed.
        statusLayout.setOnClickListener(null);

        clearUserUnreadNotificationBubbleCount("missedTrackerEntry");

        // Started after all views are found and set up, since the callback receives this activity.
        PackageLoaderSingleton.getInstance().load(this, PreferenceStore.getUserAuthToken(this),
                                                  new LegacyLoadCallback(this));

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_remote_monitoring_dashboard_main;
    }

    public void populateSubscriptions(PackagesInfoForUser pkgInfo) {
        // Expects a non-null list. An empty list leaves the placeholder shown, but polling still
        // starts at the end.
        if (pkgInfo.getCcPackageSubscriptionList().size() != 0) {
            setStatusState(218);
            // On every reload the button's visibility follows the first subscription's trackables,
            // whichever package is currently selected.
            if(!pkgInfo.getCcPackageSubscriptionList().get(0).getTrackables().isEmpty()) {
                updateTrackerButton.setVisibility(View.VISIBLE);
            } else {
                updateTrackerButton.setVisibility(View.GONE);
            }
            ArrayList<DropDownModel> dropDownModels = new ArrayList<>();
            for (CCPackageSubscriptionModel ccPackageSubscriptionModel : pkgInfo.getCcPackageSubscriptionList()) {
                DropDownModel dropDownModel = new DropDownModel();
                dropDownModel.setText(ccPackageSubscriptionModel.getMelsaVelPackage().getName());
                dropDownModel.setObject(ccPackageSubscriptionModel);
                dropDownModels.add(dropDownModel);
            }
            // The first load takes the first subscription's package and copies its trackables onto
            // it. Later reloads keep currentPackage, so a drop-down pick survives a refresh.
            if (currentPackage == null) {
                currentPackage = pkgInfo.getCcPackageSubscriptionList().get(0).getMelsaVelPackage();
                currentPackage.setTrackables(pkgInfo.getCcPackageSubscriptionList().get(0).getTrackables());
            }
            pkgInfo.getCcPackageSubscriptionList().get(0).getRemainingQuestionsCount();

            // Always true when reached, since one entry is added per subscription.
            if (dropDownModels.size() != 0) {
                titleBar.titleView.setVisibility(View.GONE);
                ToolbarHelper.OnDropDownSelectListener selectListener = new ToolbarHelper.OnDropDownSelectListener() {
                    @Override
                    public void onSelect(DropDownModel dropDownModel) {
                        // Trackables are copied onto the picked package only when non-empty;
                        // otherwise the package keeps whatever trackables its model already holds
                        // and the button hides. Example: picking a plan with no trackables hides
                        // the button; picking one with three shows it and sets them.
                        currentPackage = ((CCPackageSubscriptionModel)dropDownModel.getObject()).getMelsaVelPackage();
                        ((CCPackageSubscriptionModel)dropDownModel.getObject()).getRemainingQuestionsCount();
                        if(!((CCPackageSubscriptionModel)dropDownModel.getObject()).getTrackables().isEmpty()) {
                            currentPackage.setTrackables(((CCPackageSubscriptionModel) dropDownModel.getObject()).getTrackables());
                            updateTrackerButton.setVisibility(View.VISIBLE);
                        } else {
                            updateTrackerButton.setVisibility(View.GONE);
                        }

                        // If the log fragment is already shown it is refreshed at once, without a
                        // resumed check. If either fragment is missing, polling takes over and
                        // repeats the log refresh.
                        if (contentFragment == null || !(contentFragment.currentFragment instanceof TrackerLogFragment)) {
                            retryFragmentLoad();
                        } else {
                            ((TrackerLogFragment) contentFragment.currentFragment).refreshForPackage(currentPackage, true);
                            if (contentFragment == null || !(contentFragment.planDetailFragment instanceof MonitoringPlanDetailFragment)) {
                                retryFragmentLoad();
                            } else {
                                // Exceptions from loadPackage are only printed; the selection and
                                // log refresh stay in place.
                                try {
                                    ((MonitoringPlanDetailFragment) contentFragment.planDetailFragment).loadPackage(currentPackage != null ? currentPackage.getCcPackageId() : null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                };
                titleBar.dropDown.setVisibility(View.VISIBLE);
                titleBar.dropDown.bind((BaseActivity) titleBar.context, dropDownModels, new DropDownSelectAdapter(titleBar, selectListener));

                titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
                // currentPackage is non-null here, because it was filled above if it was empty.
                titleBar.dropDown.setText(currentPackage.getName());
            }
        }
        // Polls on every call, even for an empty list, so the fragments get currentPackage,
        // possibly null, once ready.
        retryFragmentLoad();

    }

    // Polls every 100 ms until the log fragment is resumed and the plan fragment exists, then shows the current package.
    public final void retryFragmentLoad() {
        // The Handler posts on the main thread's Looper. Each call starts an independent chain
        // that stops once both fragments are found or the activity is destroyed.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts until currentFragment is a resumed TrackerLogFragment. Example: resumed
                // at 250 ms means reposts at 100 and 200 ms and a refresh at 300 ms. While the
                // plan fragment is missing, each tick refreshes the log again.
                if (contentFragment == null || !(contentFragment.currentFragment instanceof TrackerLogFragment) || !contentFragment.currentFragment.isResumed()) {
                    retryFragmentLoad();
                } else {
                    ((TrackerLogFragment) contentFragment.currentFragment).refreshForPackage(currentPackage, true);
                    if (contentFragment == null || !(contentFragment.planDetailFragment instanceof MonitoringPlanDetailFragment)) {
                        retryFragmentLoad();
                    } else {
                        ((MonitoringPlanDetailFragment) contentFragment.planDetailFragment).loadPackage(currentPackage != null ? currentPackage.getCcPackageId() : null);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every branch casts currentFragment to TrackerLogFragment, so the log fragment must be
        // showing. Codes 1991 and 911 need RESULT_OK; codes 1990 and 1992 act on any result code.
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1991 && resultCode == RESULT_OK)
            ((TrackerLogFragment) contentFragment.currentFragment).refreshForPackage(currentPackage, false);

        if (requestCode == 1992) {
            ((TrackerLogFragment) contentFragment.currentFragment).refresh();
        }

        if (requestCode == 1990) {
            (((TrackerLogFragment) contentFragment.currentFragment)).refreshForPackage(currentPackage, false);
        }

        if (requestCode == 911 && resultCode == RESULT_OK) {
            (((TrackerLogFragment) contentFragment.currentFragment)).refresh();
        }

    }

    @Override
    public void onDestroy() {
        // A null token clears every runnable posted on retryHandler before teardown.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getActivityId() {
        return "RemoteMonitoringOnDashboard";
    }

    /**
     * Value 218 shows the container and hides the status layout; any other value reverses that.
     * Only 216 and 217 set the image and labels, and other values leave them as they were.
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
