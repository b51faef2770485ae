package app.health.patient.core.modules.prescriptions.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

/** Pulling the list down loads the prescriptions again from the first page. */
public class PrescriptionListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PrescriptionsMainListActivity activity;

    public PrescriptionListRefreshListener(PrescriptionsMainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.prescriptionList.clear();
        activity.offset = 0;
        activity.loadPrescriptions(activity.offset, activity.pageSize);
    }
}
