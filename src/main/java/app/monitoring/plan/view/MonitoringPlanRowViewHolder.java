package app.monitoring.plan.view;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A monitoring plan row of the subscription list: the views of MonitoringPlanViewHolder, with the
 * row itself as root.
 */
public class MonitoringPlanRowViewHolder extends MonitoringPlanViewHolder {

    public View root;

    public MonitoringPlanRowViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        this.root = itemView;
    }
}
