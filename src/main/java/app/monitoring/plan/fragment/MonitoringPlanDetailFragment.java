/*
 * Shows one monitoring package's details (trackers, subscription cost and status, description,
 * monitoring-question count) and opens detail screens when a row is tapped. onCreateView looks up
 * the views. onActivityCreated reads a package id and, when present, a CCPackageModel from the
 * arguments and binds that model at once. onResume then requests the package-details endpoint, and
 * each successful response replaces model and rebinds through bindPackage and bindTrackables. The
 * shared model field also picks the progress view for the request and gates the click handler.
 */
package app.monitoring.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.remote.monitoring.adapter.MonitoringPlanViewHolder;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanHealthTrackersActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanInfoActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanSubscriptionsActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.GetPackageDetailsForUserResponseModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.InvoiceModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;

import java.io.IOException;
import java.util.List;

public class MonitoringPlanDetailFragment extends Fragment implements View.OnClickListener{

    /**
     * Id used for the request; set from the arguments and overwritten by each loadPackage call
     * with a non-blank id.
     */
    public String packageId;

    public View loadingScreen;

    public View trackersLayout;
    public View medicationsLayout;
    public View subscriptionDetailsLayout;
    public View monitoringQuestionsLayout;
    public View planInfoLayout;

    public TextViewBase monitoredTrackersText;
    public TextViewBase subscriptionDetailsText;
    public TextViewBase planInfoText;
    public TextViewBase monitoringQuestionsText;

    public MonitoringPlanViewHolder planInfoPresenter;

    public LinearLayout baseLayout;
    public RelativeLayout emptyLayout;

    /**
     * Last package bound. It stays null until the arguments or a response supply one, and while it
     * is null onClick ignores taps.
     */
    public CCPackageModel model;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A String is Serializable, so this is non-null whenever a value is stored under "2";
            // getString then reads that value.
            if (args.getSerializable("2") != null) {
                packageId = args.getString("2");
            }

            // A model under "1" takes precedence, and its id replaces any id read under "2".
            if (args.getSerializable("1") != null && args.getSerializable("1") instanceof CCPackageModel) {
                this.model = (CCPackageModel) args.getSerializable("1");
                packageId = model == null ? "" : model.getCcPackageId();
            }
        }

        // onActivityCreated runs before onResume, so the passed model fills the screen before the
        // network request starts.
        if(model != null)
        {
            bindPackage(model);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_monitoring_plan_detail, container, false);
        planInfoPresenter = new MonitoringPlanViewHolder(v.findViewById(R.id.lytMonitoringPlanInfo));
        loadingScreen = v.findViewById(R.id.loadingScreen);

        trackersLayout = v.findViewById(R.id.lytMonitoredTrackers);
        medicationsLayout = v.findViewById(R.id.lytMonitoredMedications);
        subscriptionDetailsLayout = v.findViewById(R.id.lytSubscriptionDetails);
        planInfoLayout = v.findViewById(R.id.lytPlanInfo);
        monitoringQuestionsLayout = v.findViewById(R.id.lytMonitoringQuestions);

        monitoredTrackersText = v.findViewById(R.id.lblMonitoredTrackers);
        TextViewBase monitoredMedicationsText = v.findViewById(R.id.lblMonitoredMedications);
        subscriptionDetailsText = v.findViewById(R.id.lblSubscriptionDetails);
        planInfoText = v.findViewById(R.id.lblPlanInfo);
        monitoringQuestionsText = v.findViewById(R.id.lblMonitoringQuestions);

        baseLayout = v.findViewById(R.id.monitoringPlanDetailBase);
        emptyLayout = v.findViewById(R.id.baseListViewEmpty);

        // The medications row is always hidden, and onClick has no case for it.
        medicationsLayout.setVisibility(View.GONE);

        trackersLayout.setOnClickListener(this);
        medicationsLayout.setOnClickListener(this);
        subscriptionDetailsLayout.setOnClickListener(this);
        planInfoLayout.setOnClickListener(this);
        // Giving the loading screen a listener makes it clickable, so taps on it don't reach the
        // views beneath; onClick has no case for it.
        loadingScreen.setOnClickListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches every time onResume runs while an id is known. A blank id still reaches
        // loadPackage, which then shows the empty layout.
        if(packageId != null)
        {
            loadPackage(packageId);
        }
    }

    /**
     * Shows the empty layout for a null or blank id. Otherwise it shows the base layout and
     * requests the package, binding the result when its status is true.
     */
    public void loadPackage(String packageId)
    {
        if(packageId == null || packageId.trim().isEmpty())
        {
            baseLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.packageId = packageId;
        baseLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Token and id are appended as extra query parameters without URL encoding.
        String url = ApiUrls.packageDetailsUrl + "&token=" + PreferenceStore.getUserAuthToken(getActivity()) + "&packageId=" + packageId;
        // Before any model is shown, this fragment's own loadingScreen is the progress view. After
        // that the host's progress layout is used, and getActivity() must be a BaseActivity or the cast
        // fails.
        ApiRequester apiRequester = new ApiRequester(
                getActivity(),
                url,
                false,
                model == null ? loadingScreen : ((BaseActivity) getActivity()).getProgressViewLayout()
        );
        apiRequester.fetch(true, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String response) {

                try {
                    ObjectMapper mapper = AppController.getObjectMapper();

                    GetPackageDetailsForUserResponseModel packageDetailsResponse = mapper.readValue(response, GetPackageDetailsForUserResponseModel.class);
                    // Only the status is checked here, so a true status with no package sets model
                    // to null. bindPackage then hides the questions layout, and the next request
                    // uses loadingScreen again.
                    if(packageDetailsResponse.getStatus() != null && packageDetailsResponse.getStatus())
                    {
                        model = packageDetailsResponse.getCcPackage();
                        if(getActivity() != null && !getActivity().isDestroyed()) bindPackage(model);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFromCache(String response) {
                // Cached responses take the same parse-and-bind path as live ones.
                responseFromLive(response);
            }

            // A live error leaves whatever is already bound on screen.
            @Override
            public void responseFromLiveError(String errorMessage) {

            }
        });
    }

    /**
     * Handles a null model. The title, detail texts and trackers are updated only when a model is
     * present. For a null model the presenter still receives null and the questions layout is
     * hidden.
     */
    public final void bindPackage(CCPackageModel model)
    {
        if(getActivity() != null && getActivity() instanceof MonitoringPlanDetailActivity && model != null && model.getName() != null)
        {
            ((MonitoringPlanDetailActivity)getActivity()).header.titleText.setText(AppUtils.getDosageTakenLabel(getActivity(), model.getName()));
        }
        planInfoPresenter.bind(model);

        if (model != null) {
            // Exceptions while building the trackers text are printed, and the subscription and
            // description binding below still runs.
            try {
                if (model.getSubscription() != null)
                    bindTrackables(model.getSubscription().getTrackables());
                else bindTrackables(null);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            CCPackageSubscriptionModel packageSubscription = model.getSubscription();
            if(packageSubscription != null) {
                SpannableString subscriptionStatusText = AppUtils.getSubscriptionStatusText(getContext(), packageSubscription.getSubscriptionStatus());
                // A frequency of "Monthly" becomes "(Monthly)"; a missing or blank frequency gives
                // an empty string.
                String frequency = packageSubscription.getPaymentFrequency() != null && !packageSubscription.getPaymentFrequency().trim().isEmpty() ? String.format("(%s)", packageSubscription.getPaymentFrequency()) : "";
                StringBuilder costText = new StringBuilder();

                InvoiceModel invoice = packageSubscription.getLastInvoice();
                if (invoice != null) {
                    // A free invoice shows only the free label. Otherwise a non-null total shows
                    // as an optional currency code followed by the amount.
                    if (invoice.getIsFree() != null && invoice.getIsFree()) {
                        costText.append(
                                getString(R.string.monitoring_plan_detail_subscription_detail_plan_info_free)
                        );
                    } else if (invoice.getTotalAmount() != null) {
                        if (invoice.getCurrencyCode() != null && !invoice.getCurrencyCode().trim().isEmpty())
                            costText.append(invoice.getCurrencyCode());
                        // A space is added only when the trimmed code is longer than one
                        // character. For example, "EUR" becomes "EUR ", while a one-letter code is
                        // joined to the amount directly.
                        if (costText.toString().trim().length() > 1) costText.append(" ");

                        // Two decimals are fixed first, so 12.5 becomes "12.50" in a locale that
                        // uses a dot. The string is then passed to formatNumberLocale.
                        String amount = String.format(
                                AppUtils.defaultLocale,
                                "%.02f",
                                invoice.getTotalAmount()
                        );
                        amount = AppUtils.formatNumberLocale(getActivity(), amount);
                        costText.append(amount);
                    }
                }

                System.out.println(costText.toString().trim() + 11111111);
                // Cost and frequency are joined with a space, then trimmed. "EUR 12.50" and
                // "(Monthly)" give "EUR 12.50 (Monthly)", and an empty cost leaves just
                // "(Monthly)".
                SpannableString supplementaryText1 = new SpannableString(String.format(
                        "%s %s",
                        costText.toString().trim(),
                        frequency
                ).trim());

                // The " - " separator appears only when both the cost part and the status text are
                // non-blank.
                SpannableString fullText = new SpannableString(TextUtils.concat(
                        supplementaryText1,
                        !supplementaryText1.toString().trim().isEmpty() && !subscriptionStatusText.toString().trim().isEmpty() ? " - " :  "",
                        subscriptionStatusText
                ));

                subscriptionDetailsText.setText(fullText);
                subscriptionDetailsText.setVisibility(View.VISIBLE);
            }
            else
            {
                subscriptionDetailsText.setVisibility(View.GONE);
            }

            // A blank description hides the label instead of showing empty text.
            if(model.getDescription() != null && !model.getDescription().trim().isEmpty())
            {
                planInfoText.setText(model.getDescription().trim());
                planInfoText.setVisibility(View.VISIBLE);
            }
            else
            {
                planInfoText.setVisibility(View.GONE);
            }
        }

        if(model == null)
        {
            monitoringQuestionsLayout.setVisibility(View.GONE);
        }
        else {
            // Only a value of exactly 1 shows the questions row.
            if(model.getHasMonitoringQuestions() == 1) {
                monitoringQuestionsLayout.setVisibility(View.VISIBLE);
            }
            else {
                monitoringQuestionsLayout.setVisibility(View.GONE);
            }

            // A count of 1 uses the singular string. Any other count, including 0, is inserted as
            // text into the plural string.
            String monQText = model.getMonitoringQuestionsCount() == 1
                    ? getString(R.string.monitoring_plan_detail_questions_count_singular)
                    : getString(R.string.monitoring_plan_detail_questions_count_plural, model.getMonitoringQuestionsCount() + "");

            monitoringQuestionsText.setText(monQText);
        }
    }

    /**
     * Builds a comma-separated list of tracker display names and hides the label for a null or
     * empty list. Entries with no trackable or a blank name are skipped.
     */
    public final void bindTrackables(List<MonitoredTrackablesModel> trackables)
    {
        if(trackables == null || trackables.isEmpty())
        {
            monitoredTrackersText.setVisibility(View.GONE);
        }
        else
        {
            StringBuilder trackableNames = new StringBuilder();
            for(MonitoredTrackablesModel t : trackables)
            {
                if(t.getTrackable() == null || t.getTrackable().getTrackerDisplayName() == null || t.getTrackable().getTrackerDisplayName().trim().isEmpty())
                    continue;
                // A separator is added only after something has been written, so skipped entries
                // leave no stray commas.
                if(!trackableNames.toString().trim().isEmpty()) trackableNames.append(", ");
                trackableNames.append(AppUtils.getDosageTakenLabel(getActivity(), t.getTrackable().getTrackerDisplayName()));
            }
            // Each name and the joined list both pass through getDosageTakenLabel. If every entry
            // was skipped, the label is still made visible, holding the label of an empty string.
            monitoredTrackersText.setText(AppUtils.getDosageTakenLabel(getActivity(), trackableNames.toString()));
            monitoredTrackersText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a model is loaded, since every case reads its id. Clicks on the
        // medications row or the loading screen match no case and do nothing.
        if (model == null) return;
        // Each target activity gets the model under "1" and its id under "2", the same keys
        // onActivityCreated reads from the arguments.
        switch (v.getId())
        {
            case R.id.lytMonitoredTrackers:
                Intent intentHealthTrackers = new Intent(getActivity(), MonitoringPlanHealthTrackersActivity.class);
                intentHealthTrackers.putExtra("1", model);
                intentHealthTrackers.putExtra("2", model.getCcPackageId());
                getActivity().startActivity(intentHealthTrackers);
                return;
            case R.id.lytSubscriptionDetails:
                Intent intentSubscriptions = new Intent(getActivity(), MonitoringPlanSubscriptionsActivity.class);
                intentSubscriptions.putExtra("1", model);
                intentSubscriptions.putExtra("2", model.getCcPackageId());
                getActivity().startActivity(intentSubscriptions);
                return;
            case R.id.lytPlanInfo:
                Intent intent = new Intent(getActivity(), MonitoringPlanInfoActivity.class);
                intent.putExtra("1", model);
                intent.putExtra("2", model.getCcPackageId());
                getActivity().startActivity(intent);
                return;
        }
    }
}
