/*
 * Click handler that opens the payment gateway screen for the owning subscription fragment,
 * passing its package model under "MODEL" and the subscription's payment frequency.
 */
package app.monitoring.plan.fragment;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

public class PaymentClickListener implements View.OnClickListener {
    private final SubscriptionDetailsFragment subscriptionOwner;

    public PaymentClickListener(final SubscriptionDetailsFragment subscriptionOwner)
    {
        this.subscriptionOwner = subscriptionOwner;
    }

    @Override
    public void onClick(View view)
    {
        final Intent newintent = new Intent(subscriptionOwner.getActivity(), AppPaymentGatewayActivity.class);

        newintent.putExtra("MODEL", subscriptionOwner.packageModel);

        // showPackage assigns subscription before it attaches this listener, so the field is set
        // whenever this runs.
        newintent.putExtra("paymentFrequency", subscriptionOwner.subscription.getPaymentFrequency());

        subscriptionOwner.startActivity(newintent);

    }
}
