/*
 * Routes clicks from a subscription row's four controls to the adapter's PlanActions callbacks,
 * picking the action by the clicked view's id and passing the subscription's package. A callback
 * runs only when the subscription is non-null and the adapter's fragment is a PlanListFragment. A
 * click from any other view id does nothing.
 */
package app.remote.monitoring.adapter;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;

import app.monitoring.plan.fragment.PlanListFragment;

public class SubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionListAdapter adapter;
    public final CCPackageSubscriptionModel subscription;

    public SubscriptionClickListener(SubscriptionListAdapter adapter, CCPackageSubscriptionModel subscription) {
        this.adapter = adapter;
        this.subscription = subscription;
    }

    @Override
    public void onClick(View v) {
        if (subscription == null) {
            return;
        }
        // The fragment type is checked again on each click, so replacing adapter.fragment later
        // changes which clicks go through.
        switch (v.getId()) {
            case R.id.btnViewLog:
                if (adapter.fragment instanceof PlanListFragment) {
                    adapter.callbacks.viewLog(subscription.getMelsaVelPackage());
                }
                break;
            case R.id.btnLearnMore:
                if (adapter.fragment instanceof PlanListFragment) {
                    adapter.callbacks.learnMore(subscription.getMelsaVelPackage());
                }
                break;
            case R.id.btnUpdateTracker:
                if (adapter.fragment instanceof PlanListFragment) {
                    adapter.callbacks.updateTracker(subscription.getMelsaVelPackage());
                }
                break;
            case R.id.lytMonitoringPlanInfo:
                if (adapter.fragment instanceof PlanListFragment) {
                    adapter.callbacks.openPlanInfo(subscription.getMelsaVelPackage());
                }
        }
    }
}
