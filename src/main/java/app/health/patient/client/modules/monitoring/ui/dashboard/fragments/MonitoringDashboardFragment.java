package app.health.patient.client.modules.monitoring.ui.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.health.patient.client.modules.monitoring.ui.dashboard.DashboardFragmentListener;

import com.midoctor24h.midoctor24h.R;

/**
 * The content of the remote monitoring dashboard, for the care plan in the arguments ("1" the
 * CCPackageModel, "2" its id). currentFragment is the page shown (the tracker log or the plan's
 * questions) and planDetailFragment the plan's details; the pages belong to the care plan issue
 * and stay null until then.
 */
public class MonitoringDashboardFragment extends Fragment {
    public Fragment currentFragment;
    public Fragment planDetailFragment;
    public DashboardFragmentListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitoring_dashboard, container, false);
    }
}
