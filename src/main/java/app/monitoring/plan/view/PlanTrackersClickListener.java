/*
 * Opens MonitoringPlanHealthTrackersActivity when the trackers label of a plan row is tapped. It
 * passes the plan under "1" and its id under "2", the keys the trackers fragment reads. This
 * happens only when the holder's fragment is a PlanListFragment; other views or other fragments do
 * nothing.
 */
package app.monitoring.plan.view;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.monitoring.plan.fragment.PlanListFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanHealthTrackersActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;

public class PlanTrackersClickListener implements View.OnClickListener {

    public final MonitoringPlanViewHolder holder;
    /**
     * Captured per row, so a tap opens the plan of that row.
     */
    public final CCPackageModel model;

    public PlanTrackersClickListener(MonitoringPlanViewHolder holder, CCPackageModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.lblTrackers:
                Fragment fragment = holder.fragment;
                if(fragment instanceof PlanListFragment) {
                    Intent intent = new Intent(fragment.getActivity(), MonitoringPlanHealthTrackersActivity.class);
                    intent.putExtra("1", model);
                    intent.putExtra("2", model.getCcPackageId());
                    fragment.getActivity().startActivity(intent);
                }
                break;
        }
    }
}
