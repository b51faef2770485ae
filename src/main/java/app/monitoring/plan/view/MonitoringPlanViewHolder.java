/*
 * Holds references to the views of one monitoring-plan layout, looked up once from itemView in the
 * constructor. It also keeps the owning fragment, so listeners such as PlanTrackersClickListener
 * can reach the host activity. The constructor sets the plan image's error and placeholder images
 * to the default monitoring-plan icon. The class fills no views with data itself.
 */
package app.monitoring.plan.view;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.progressview.DonutProgress;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

public class MonitoringPlanViewHolder {
    public View itemView;
    /**
     * Read by PlanTrackersClickListener, which opens the trackers screen only when this is a
     * PlanListFragment.
     */
    public Fragment fragment;

    public CachedImageView monitoringPlanImage;
    public TextViewBase planStatusText;
    public TextViewBase nameText;
    public ImageView planStatusImage;
    public TextViewBase trackersText;
    public View monitoringPlanInfoLayout;
    public View viewLogButton;
    public View subscriptionStatusLayout;
    public DonutProgress trackerAdherenceProgress;
    public TextViewBase pendingTrackerInfoText;
    public View pendingTrackerEntryLayout;
    public View updateTrackerButton;
    public View breachedTrackerEntriesLayout;
    public View learnMoreButton;

    /**
     * Every lookup searches by id under itemView. An id absent from the layout leaves that field
     * null, and an absent imgMonitoringPlan makes the image setup below throw.
     */
    public MonitoringPlanViewHolder(Fragment fragment, View itemView) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.viewLogButton = itemView.findViewById(R.id.btnViewLog);
        this.learnMoreButton = itemView.findViewById(R.id.btnLearnMore);
        this.updateTrackerButton = itemView.findViewById(R.id.btnUpdateTracker);

        this.subscriptionStatusLayout = itemView.findViewById(R.id.lytSubscriptionStatus);
        this.monitoringPlanInfoLayout = itemView.findViewById(R.id.lytMonitoringPlanInfo);
        this.pendingTrackerEntryLayout = itemView.findViewById(R.id.lytPendingTrackerEntry);
        this.breachedTrackerEntriesLayout = itemView.findViewById(R.id.lytBreachedTrackerEntries);

        this.planStatusImage = itemView.findViewById(R.id.imgPlanStatus);
        this.monitoringPlanImage = itemView.findViewById(R.id.imgMonitoringPlan);
        this.planStatusText = itemView.findViewById(R.id.lblPlanStatus);
        this.nameText = itemView.findViewById(R.id.lblName);
        this.trackersText = itemView.findViewById(R.id.lblTrackers);
        this.pendingTrackerInfoText = itemView.findViewById(R.id.lblPendingTrackerInfo);
        this.trackerAdherenceProgress = itemView.findViewById(R.id.prgsTrackerAdherence);

        // default icon used by the cached image view when no plan image is available
        monitoringPlanImage.errorImageResId = R.drawable.monitoring_plan_default_icon;
        // Placeholder and error image are the same drawable, so the icon looks alike while loading
        // and after a failed load.
        monitoringPlanImage.placeholderImageResId = R.drawable.monitoring_plan_default_icon;
    }
}
