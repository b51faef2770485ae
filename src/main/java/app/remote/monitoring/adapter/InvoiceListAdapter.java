/*
 * Fills one list row per InvoiceModel, inflating the monitoring-plan subscription layout through
 * the fragment's activity. Each row builds up to three text lines: the amount with its payment
 * frequency, a validity range, and the payment method. Any line whose text comes out blank is
 * hidden, so a recycled row does not keep the previous item's text for a missing field. The
 * fragment must be attached to an activity whenever getView inflates a row or formats an amount.
 */
package app.remote.monitoring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.remote_monitoring.model.InvoiceModel;

import java.util.List;

import app.text.StringUtils2;
import app.util3.AppUtils;

public class InvoiceListAdapter extends BaseAdapter {

    public Fragment fragment;
    public List<InvoiceModel> invoices;

    public InvoiceListAdapter(Fragment fragment, List<InvoiceModel> invoices) {
        this.fragment = fragment;
        this.invoices = invoices;
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int i) {
        return invoices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; no id is derived from the invoice.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as is, and its three labels are looked up again on every call,
        // so each label below is either set or hidden on each bind.
        if (view == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.adapter_monitoring_plan_subscription, null);
        }

        Fragment mFragment = fragment;


        TextViewBase subscriptionText = (TextViewBase) view.findViewById(R.id.lblSubscription);
        TextViewBase validityText = (TextViewBase) view.findViewById(R.id.lblValidatity);
        TextViewBase paymentMethodText = (TextViewBase) view.findViewById(R.id.lblPaymentMethod);


        InvoiceModel model = invoices.get(i);
        // A null entry skips all binding and returns the view as inflated or recycled.
        if (model != null) {
            String totalAmount = "";
            // A free invoice shows only the localized free label and ignores the currency and
            // amount.
            if (model.getIsFree() != null && model.getIsFree()) {
                totalAmount = mFragment.getString(R.string.monitoring_plan_detail_subscription_detail_plan_info_free);
            } else {
                if (model.getCurrencyCode() != null && !model.getCurrencyCode().trim().isEmpty()) {
                    totalAmount = model.getCurrencyCode();
                }

                if (model.getTotalAmount() != null) {
                    // The amount is formatted for the activity's locale and joined after the
                    // currency code; with a blank currency, the leading whitespace is removed by
                    // the trim when the plan text is built.
                    totalAmount = StringUtils2.newBuilderPair(totalAmount, " ").append(AppUtils.formatNumberLocale(mFragment.getActivity(), model.getTotalAmount() + "")).toString();
                }
            }

            String paymentFrequency = "";
            if (model.getPaymentFrequency() != null && !model.getPaymentFrequency().trim().isEmpty()) {
                // The trimmed frequency is wrapped in parentheses, e.g. " Monthly " becomes
                // "(Monthly)".
                paymentFrequency = String.format("(%s)", model.getPaymentFrequency().trim());
            }

            // Example: "USD 20" and "(Monthly)" give "USD 20 (Monthly)"; with both parts empty the
            // format yields " ", which trims to "" and hides the label.
            String subscriptionPlan = String.format("%s %s", totalAmount.trim(), paymentFrequency).trim();
            System.out.println(subscriptionPlan + " 05072019999");
            if (!subscriptionPlan.trim().isEmpty()) {
                subscriptionText.setText(subscriptionPlan);
                subscriptionText.setVisibility(View.VISIBLE);
            } else {
                subscriptionText.setVisibility(View.GONE);
            }

            String validityPeriod = "";
            if (model.getRespondedAt() != null && !model.getRespondedAt().trim().isEmpty()) {
                validityPeriod = model.getRespondedAt();
            }

            if (model.getValidTill() != null && !model.getValidTill().trim().isEmpty()) {
                // The separator is added only when a start value already exists: start "X" and end
                // "Y" give "X - Y", an end alone gives "Y", and a start alone stays "X".
                validityPeriod = StringUtils2.newBuilder(validityPeriod).append(validityPeriod.trim().isEmpty() || model.getValidTill().trim().isEmpty() ? "" : " - ").append(model.getValidTill().trim()).toString();
            }

            if (!validityPeriod.trim().isEmpty()) {
                validityText.setText(validityPeriod);
                validityText.setVisibility(View.VISIBLE);
            } else {
                validityText.setVisibility(View.GONE);
            }

            if (model.getPaymentMethod() != null && !model.getPaymentMethod().trim().isEmpty()) {
                // The trimmed payment method fills the placeholder of the localized label string.
                paymentMethodText.setText(mFragment.getString(R.string.monitoring_plan_detail_subscription_detail_payment_method_label, model.getPaymentMethod().trim()));
                paymentMethodText.setVisibility(View.VISIBLE);
            } else {
                paymentMethodText.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
