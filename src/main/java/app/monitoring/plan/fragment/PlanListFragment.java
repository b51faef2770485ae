/*
 * Lists the user's monitoring plan subscriptions and routes list actions to other screens.
 * onViewCreated binds an adapter to an initially empty list. Each onResume fetches the package
 * list again, and PlanListResponseHandler refills that same list and refreshes the view. The
 * adapter calls back through PlanActions to open plan details, open the monitoring dashboard, or
 * show an informational dialog.
 */
package app.monitoring.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.remote.monitoring.adapter.SubscriptionListAdapter;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import java.util.ArrayList;
import java.util.List;

public class PlanListFragment extends Fragment implements SubscriptionListAdapter.PlanActions {
    /**
     * Read directly by PlanListResponseHandler, which calls refreshList on it after each
     * successful reply.
     */
    VerticalListView packageList;

    /**
     * Created once in onViewCreated and passed to the adapter. The response handler clears and
     * refills this instance and never reassigns it.
     */
    List<CCPackageSubscriptionModel> subscriptions;
    /**
     * Runs on every resume, so the list is fetched again each time the screen comes back. It
     * relies on onViewCreated having created the list and view that the handler fills.
     */
    @Override
    public void onResume() {
        super.onResume();

        final String ccPackageListUrl = ApiUrls.melsaVelPackagesUrl +
                "&token=" + PreferenceStore.getUserAuthToken(getActivity());
        final ApiRequester apiRequester = new ApiRequester(getActivity(), ccPackageListUrl, false,
                ((BaseActivity) getActivity()).getProgressViewLayout());
        apiRequester.fetch(true, new PlanListResponseHandler(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        packageList = view.findViewById(R.id.verticalListView);

        subscriptions = new ArrayList<>();
        packageList.setAdapter(new SubscriptionListAdapter(this, subscriptions));
        packageList.setEmptyCaseImage(R.drawable.monitoring_log_empty_case_icon);
        // Two info strings and a button text go to the empty-state view in this order, and the
        // action button is then hidden.
        packageList.setInfoText(new int[]{R.string.monitoring_plan_listing_empty_case_text_1, R.string.monitoring_plan_listing_empty_case_text_2, R.string.monitoring_plan_listing_empty_case_button_text});
        packageList.getDoActionButtonVList().setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitoring_plan_list, container, false);
    }

    @Override
    public void openPlanInfo(final CCPackageModel package_) {
        final Intent intent = new Intent(getActivity(), MonitoringPlanDetailActivity.class);
        // Key "1" carries the package model, the same key the fragments in this package read it
        // from.
        intent.putExtra("1", package_);
        startActivity(intent);
    }

    @Override
    public void updateTracker(final CCPackageModel package_) {
        // Adapter callbacks can fire while the activity is finishing, so no screen is started
        // then.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        final Intent intent = new Intent(getActivity(), NewRemoteMonitoringOnDashboard.class);
        // Keys "1" and "2" match the argument keys read in this package: the model, then its
        // package id.
        intent.putExtra("1", package_);
        intent.putExtra("2", package_.getCcPackageId());
        startActivity(intent);
    }

    @Override
    public void viewLog(final CCPackageModel package_) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Opens the same dashboard with the same extras as updateTracker.
        final Intent intent = new Intent(getActivity(), NewRemoteMonitoringOnDashboard.class);
        intent.putExtra("1", package_);
        intent.putExtra("2", package_.getCcPackageId());
        startActivity(intent);
    }

    @Override
    public void learnMore(final CCPackageModel package_) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        final Activity activity = getActivity();

        final String title = activity.getString(R.string.monitoring_plan_listing_learn_more_dialog_title);
        final String desc = activity.getString(R.string.monitoring_plan_listing_learn_more_dialog_desc);
        final String negativeText = activity.getString(R.string.monitoring_plan_listing_learn_more_dialog_negative);
        final String positiveText = activity.getString(R.string.monitoring_plan_listing_learn_more_dialog_positive);

        // Texts are passed as title, description, negative and positive labels, and the colors
        // array is built in the same order.
        final ConfirmDialog dialog = new ConfirmDialog(activity,
                new String[]{title, desc, negativeText, positiveText},
                new int[]{
                        AppUtils.getColorCompat(activity, R.color.app_label_color),
                        AppUtils.getColorCompat(activity, R.color.app_label_color_secondary),
                        AppUtils.getColorCompat(activity, R.color.app_label_color),
                        AppUtils.getColorCompat(activity, R.color.app_label_color),
                },
                new ConfirmDialog.DialogClickListener() {
                    // Neither button adds any action of its own here.
                    @Override
                    public void positiveClicked() {

                    }

                    @Override
                    public void negativeClicked() {

                    }
                });

        // A transparent window background leaves only the dialog layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Activity state is checked again just before show(), since showing a dialog on a
        // destroyed activity fails.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        dialog.show();
    }
}
