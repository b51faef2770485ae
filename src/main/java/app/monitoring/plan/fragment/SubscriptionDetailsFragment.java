/*
 * Shows the subscription tab of a monitoring plan: status, price and frequency, validity dates,
 * payment method, days left, a renew action and past invoices. onCreateView finds the views and
 * binds the invoice adapter to an empty list. onActivityCreated draws any package passed in the
 * arguments and requests fresh details, which PackageDetailsResponseHandler stores back into
 * packageModel before calling showPackage again. showPackage also stores the current subscription,
 * which PaymentClickListener later reads together with packageModel.
 */
package app.monitoring.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.remote.monitoring.adapter.InvoiceListAdapter;
import app.remote.monitoring.adapter.MonitoringPlanViewHolder;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionDetailsFragment extends Fragment {
    private MonitoringPlanViewHolder header;
    private VerticalListView invoiceList;
    private ImageView statusIcon;
    TextViewBase statusLabel, expiresLabel, subscriptionLabel, validityLabel, paymentLabel;
    DialogOkCancelTextView renewButton;
    View subscriptionBase, currentSubscription, previousSubscriptions;

    public MediumTextViewSecondary noteText;

    RelativeLayout noteLayout;

    /**
     * Set from the package in showPackage; PaymentClickListener reads its payment frequency.
     */
    CCPackageSubscriptionModel subscription;

    CCPackageModel packageModel;
    /**
     * Backing list for the invoice adapter; showPackage refills this same instance.
     */
    List<InvoiceModel> invoices;

    /**
     * fill values
     *
     * @param p package model to set
     */
    final void showPackage(final CCPackageModel p) {
        // Needs the views from onCreateView. With no subscription only the header is updated, and
        // the other sections keep their earlier visibility.
        header.bind(p);

        if (p.getSubscription() != null) {
            subscription = p.getSubscription();

            currentSubscription.setVisibility(View.VISIBLE);

            final Integer subscriptionStatus = subscription.getSubscriptionStatus();
            if (subscriptionStatus == null) {
                // A null status hides the status block with INVISIBLE, which still keeps its space
                // in the layout.
                subscriptionBase.setVisibility(View.INVISIBLE);
            } else {

                subscriptionBase.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(AppUtils.getSubscriptionIcon(subscriptionStatus));
                statusLabel.setText(AppUtils.getSubscriptionStatusText(getContext(), subscriptionStatus));

                // Status values 8 and 10 are the only ones that fill the note text and attach a
                // PaymentClickListener to the renew button.
                if ((subscriptionStatus.equals(8)) || (subscriptionStatus.equals(10))) {
                    noteLayout.setVisibility(View.GONE);
                    // A missing next-renewal date is written as an empty string between the two
                    // messages.
                    noteText.setText( getResources().getString(R.string.renew_msg1)+ " . "+(subscription.getNextRenewal() == null ? "" : subscription.getNextRenewal().trim())+ " "+ getResources().getString(R.string.renew_msg2));
                    renewButton.setOnClickListener( new PaymentClickListener(this));
                }
            }


            // Builds the price part: either the free label, or an optional currency code followed
            // by the amount.
            StringBuilder builder = new StringBuilder();

            final InvoiceModel lastInvoice = subscription.getLastInvoice();
            if (lastInvoice != null) {
                // A free invoice shows only the free label, even when it also carries an amount.
                if (lastInvoice.getIsFree() != null && lastInvoice.getIsFree()) {
                    builder.append(getString(R.string.monitoring_plan_detail_subscription_detail_plan_info_free));
                } else if (lastInvoice.getTotalAmount() != null) {

                    if (lastInvoice.getCurrencyCode() != null && !lastInvoice.getCurrencyCode().trim().isEmpty()) {
                        builder.append(lastInvoice.getCurrencyCode());
                    }

                    // A space follows only text longer than one character, so code "USD" is
                    // written as "USD " before the amount while a one-character code gets no
                    // space.
                    if (builder.toString().trim().length() > 1) {
                        builder.append(" ");
                    }

                    // The amount gets two decimals in AppUtils.defaultLocale, so 12.5 becomes
                    // 12.50 with that locale's separator, and is then passed to
                    // formatNumberLocale.
                    final String amount = String.format(AppUtils.defaultLocale, "%.02f", lastInvoice.getTotalAmount());
                    builder.append(AppUtils.formatNumberLocale(getActivity(), amount));


                }
            }


            // Price "USD 12.50" and frequency "Monthly" give "USD 12.50 (Monthly)". With no price
            // the label is just "(Monthly)", and when both are empty it is hidden.
            final String paymentFrequency = subscription.getPaymentFrequency() == null || subscription.getPaymentFrequency().trim().isEmpty()
                    ? "" : String.format("(%s)", subscription.getPaymentFrequency());

            final String subscriptionItem = String.format("%s %s", builder.toString().trim(), paymentFrequency)
                    .trim();

            if (!subscriptionItem.trim().isEmpty()) {
                subscriptionLabel.setText(subscriptionItem);
                subscriptionLabel.setVisibility(View.VISIBLE);
            } else {
                subscriptionLabel.setVisibility(View.GONE);
            }

            String validity = "";

            // Validity is "A - B" when last renewal A and next renewal B both exist, otherwise
            // whichever one is present. Only the next-renewal value is trimmed.
            if (subscription.getLastRenewed() != null && !subscription.getLastRenewed().trim().isEmpty()) {
                validity = subscription.getLastRenewed();
            }

            if (subscription.getNextRenewal() != null && !subscription.getNextRenewal().trim().isEmpty()) {
                validity = StringUtils2.newBuilder(validity)
                        .append((validity.trim().isEmpty() || subscription.getNextRenewal().trim().isEmpty()) ? "" : " - ")
                        .append(subscription.getNextRenewal().trim())
                        .toString();
            }

            if (!validity.trim().isEmpty()) {
                validityLabel.setText(validity);
                validityLabel.setVisibility(View.VISIBLE);
            } else {
                validityLabel.setVisibility(View.GONE);
            }

            if (subscription.getPaymentMethod() != null && !subscription.getPaymentMethod().trim().isEmpty()) {
                // The method is trimmed and inserted into a formatted string resource.
                paymentLabel.setText(getString(R.string.monitoring_plan_detail_subscription_detail_payment_method_label, subscription.getPaymentMethod().trim()));
                paymentLabel.setVisibility(View.VISIBLE);
            } else {
                paymentLabel.setVisibility(View.GONE);
            }

            // Exactly 1 day picks the singular string and 2 or more the plural; zero, negative or
            // null hide the label.
            if (subscription.getNoOfDaysRemaining() != null && subscription.getNoOfDaysRemaining() > 0) {
                expiresLabel.setText(getString(subscription.getNoOfDaysRemaining() == 1
                                ? R.string.monitoring_plan_detail_subscription_detail_expires_in_label_singular
                                : R.string.monitoring_plan_detail_subscription_detail_expires_in_label_plural,
                        subscription.getNoOfDaysRemaining().toString())
                );
                expiresLabel.setVisibility(View.VISIBLE);
            } else {
                expiresLabel.setVisibility(View.GONE);
            }


            // A null or empty invoice list hides the past-invoices section. Otherwise the backing
            // list is cleared, refilled and the view refreshed.
            if (subscription.getInvoices() == null || subscription.getInvoices().isEmpty()) {
                previousSubscriptions.setVisibility(View.GONE);
            } else {
                previousSubscriptions.setVisibility(View.VISIBLE);

                invoices.clear();
                invoices.addAll(subscription.getInvoices());
                invoiceList.refreshList();
            }
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The id comes from argument "2" unless argument "1" holds a CCPackageModel, whose own id
        // then takes its place.
        String ccPackageId = "";
        if (getArguments() != null) {
            if (getArguments().getSerializable("2") != null) {
                ccPackageId = getArguments().getString("2");
            }

            if (getArguments().getSerializable("1") != null && getArguments().getSerializable("1") instanceof CCPackageModel) {
                packageModel = (CCPackageModel) getArguments().getSerializable("1");

                if (packageModel != null) {
                    ccPackageId = packageModel.getCcPackageId();
                }
            }
        }

        if (packageModel != null) {
            showPackage(packageModel);
        }

        // With a null or blank id no request is made, and only the passed model, if any, is shown.
        if (ccPackageId != null && !ccPackageId.trim().isEmpty()) {
            String ccPackageDetailsUrl = ApiUrls.packageDetailsUrl +
                    "&token=" + PreferenceStore.getUserAuthToken(getActivity()) +
                    "&packageId=" + ccPackageId;

            // The cast requires the host activity to be a BaseActivity, otherwise it throws
            // ClassCastException.
            ApiRequester apiRequester = new ApiRequester(
                    getActivity(),
                    ccPackageDetailsUrl,
                    false,
                    ((BaseActivity) getActivity()).getProgressViewLayout()
            );

            // On a successful reply the handler replaces packageModel and calls showPackage again,
            // provided the activity is still alive.
            apiRequester.fetch(true, new PackageDetailsResponseHandler(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_monitoring_plan_subscription_details, container, false);

        header = new MonitoringPlanViewHolder(view.findViewById(R.id.lytMonitoringPlanInfo));

        invoiceList = view.findViewById(R.id.verticalListView);

        statusIcon = view.findViewById(R.id.imgSubscriptionStatus);
        statusLabel = view.findViewById(R.id.lblSubscriptionStatus);
        renewButton= view.findViewById(R.id.textRenew);
        expiresLabel = view.findViewById(R.id.lblTimeToExpire);
        subscriptionLabel = view.findViewById(R.id.lblSubscription);
        validityLabel = view.findViewById(R.id.lblValidatity);
        paymentLabel = view.findViewById(R.id.lblPaymentMethod);

        subscriptionBase = view.findViewById(R.id.lytSubscriptionDetailsBase);
        currentSubscription = view.findViewById(R.id.lytCurrentSubscription);
        previousSubscriptions = view.findViewById(R.id.lytPreviousSubscriptions);

        noteLayout = view.findViewById(R.id.relNote);
        noteText = view.findViewById(R.id.note);

        // Created before the adapter so that the adapter receives this list; showPackage later
        // refills the same instance.
        invoices = new ArrayList<>();

        invoiceList.setAdapter(new InvoiceListAdapter(this, invoices));

        // Both subscription sections start hidden until showPackage finds data for them.
        currentSubscription.setVisibility(View.GONE);
        previousSubscriptions.setVisibility(View.GONE);

        invoiceList.refreshList();

        return view;
    }

}
