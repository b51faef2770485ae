/*
 * Lists a fragment's plan subscriptions, binding each CCPackageSubscriptionModel into a
 * MonitoringPlanRowViewHolder built over the new or recycled row. When the subscription has a
 * package, the row shows adherence, status, breached and pending-entry notices, thumbnail, name
 * and a joined tracker list, and the package receives the subscription's trackables. Button and
 * layout clicks go through SubscriptionClickListener to the PlanActions callbacks, which the
 * fragment itself provides.
 */
package app.remote.monitoring.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;

import java.util.List;

import app.monitoring.plan.view.MonitoringPlanRowViewHolder;
import app.monitoring.plan.view.PlanTrackersClickListener;
import app.text.StringUtils2;
import app.util3.AppUtils;

public class SubscriptionListAdapter extends BaseAdapter {

    public Fragment fragment;
    public List<CCPackageSubscriptionModel> subscriptions;
    public PlanActions callbacks;

    public SubscriptionListAdapter(Fragment fragment, List<CCPackageSubscriptionModel> subscriptions) {
        this.fragment = fragment;
        this.subscriptions = subscriptions;
        // The cast happens at construction, so a fragment that does not implement PlanActions
        // fails here with ClassCastException rather than at the first click.
        this.callbacks = (PlanActions) fragment;
    }

    @Override
    public int getCount() {
        return subscriptions.size();
    }

    @Override
    public Object getItem(int i) {
        return subscriptions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.adapter_list_monitoring_plan, null);
        }
        // A new holder is built on every call, even for a recycled view, so its view lookups
        // repeat on each bind; no holder is kept in the view's tag.
        MonitoringPlanRowViewHolder holder = new MonitoringPlanRowViewHolder(fragment, view);


        CCPackageSubscriptionModel subscription = subscriptions.get(i);

        if (subscription != null) {

            // Without a package none of the row's content is rebound, yet the click listeners
            // below are still attached.
            if (subscription.getMelsaVelPackage() != null) {

                if (subscription.getAdherencePercentage() != null) {
                    holder.trackerAdherenceProgress.setDonut_progress(subscription.getAdherencePercentage());
                    holder.trackerAdherenceProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.trackerAdherenceProgress.setVisibility(View.GONE);
                }

                holder.subscriptionStatusLayout.setVisibility(View.VISIBLE);
                // The status icon and status text are both derived from the same subscription
                // status value.
                holder.planStatusImage.setImageResource(AppUtils.getSubscriptionIcon(subscription.getSubscriptionStatus()));
                holder.planStatusText.setText(AppUtils.getSubscriptionStatusText(holder.root.getContext(), subscription.getSubscriptionStatus()));

                // Null flags count as false, and a null missed count counts as 0.
                boolean isMissed = subscription.getIsValueMissed() == null ? false : subscription.getIsValueMissed();
                boolean isBreached = subscription.getIsValueBreached() == null ? false : subscription.getIsValueBreached();
                int missedValueCount = subscription.getMissedValueCount() == null ? 0 : subscription.getMissedValueCount();

                holder.breachedTrackerEntriesLayout.setVisibility(isBreached ? View.VISIBLE : View.GONE);
                holder.pendingTrackerEntryLayout.setVisibility(isMissed ? View.VISIBLE : View.GONE);
                // Example: a count of 3 gives the plural text with "3", a count of 1 gives the
                // singular text, and 0 hides the notice even when isMissed is true. A negative
                // count takes the singular branch.
                if (missedValueCount > 1) {
                    holder.pendingTrackerInfoText.setText(holder.fragment.getContext().getString(R.string.monitoring_plan_listing_tracker_entry_pending_info_text_plural, StringUtils2.concatIntString(missedValueCount, "")));
                } else if (missedValueCount == 0) {
                    holder.pendingTrackerEntryLayout.setVisibility(View.GONE);
                } else {
                    holder.pendingTrackerInfoText.setText(R.string.monitoring_plan_listing_tracker_entry_pending_info_text_singular);
                }


                CCPackageModel packageModel = subscription.getMelsaVelPackage();

                // The package is changed in place, so its trackables become the subscription's
                // list for every later user of that same object, including the trackers click
                // listener.
                packageModel.setTrackables(subscription.getTrackables());

                if (packageModel.getThumbnailUrl() != null && !packageModel.getThumbnailUrl().trim().isEmpty()) {
                    holder.monitoringPlanImage.loadImage(packageModel.getThumbnailUrl(), 2);
                } else {
                    holder.monitoringPlanImage.imageView.setImageResource(R.drawable.monitoring_plan_default_icon);
                }

                if (packageModel.getName() != null && !packageModel.getName().trim().isEmpty()) {
                    holder.nameText.setText(packageModel.getName().trim());
                } else {
                    holder.nameText.setText("");
                }

                List<MonitoredTrackablesModel> monitoredTrackablesModels = subscription.getTrackables();
                if (monitoredTrackablesModels != null && !monitoredTrackablesModels.isEmpty()) {
                    String trackers = "";
                    // Blank display names are skipped: "Weight", "" and "Glucose" give "Weight,
                    // Glucose". If none remain, the label is hidden.
                    for (MonitoredTrackablesModel model : monitoredTrackablesModels) {
                        MyTrackerModel tracker = model.getTrackable();

                        String trackerName = "";
                        if (tracker.getTrackerDisplayName() != null && !tracker.getTrackerDisplayName().trim().isEmpty()) {
                            trackerName = tracker.getTrackerDisplayName().trim();
                        }

                        if (!trackerName.trim().isEmpty())
                            trackers = StringUtils2.newBuilder(trackers).append(trackers.trim().isEmpty() ? "" : ", ").append(trackerName.trim()).toString();
                    }

                    if (!trackers.trim().isEmpty()) {
                        holder.trackersText.setVisibility(View.VISIBLE);
                        holder.trackersText.setText(trackers);
                    } else
                        holder.trackersText.setVisibility(View.GONE);
                } else {
                    holder.trackersText.setVisibility(View.GONE);
                }

                // Each bind attaches a fresh listener holding this holder and this package.
                PlanTrackersClickListener trackersClickListener = new PlanTrackersClickListener(holder, packageModel);
                holder.trackersText.setOnClickListener(trackersClickListener);
            }
        }

        // The listener is attached for every row, including rows with a null subscription;
        // SubscriptionClickListener ignores clicks in that case.
        CCPackageSubscriptionModel model = subscriptions.get(i);
        SubscriptionClickListener subscriptionClickListener = new SubscriptionClickListener(this, model);
        holder.viewLogButton.setOnClickListener(subscriptionClickListener);
        holder.learnMoreButton.setOnClickListener(subscriptionClickListener);
        holder.updateTrackerButton.setOnClickListener(subscriptionClickListener);
        holder.monitoringPlanInfoLayout.setOnClickListener(subscriptionClickListener);

        return view;
    }

    /**
     * Implemented by the hosting fragment; each method receives the subscription's package, not
     * the subscription itself.
     */
    public static interface PlanActions {
        void viewLog(CCPackageModel model);

        void learnMore(CCPackageModel model);

        void updateTracker(CCPackageModel model);

        void openPlanInfo(CCPackageModel model);
    }
}
