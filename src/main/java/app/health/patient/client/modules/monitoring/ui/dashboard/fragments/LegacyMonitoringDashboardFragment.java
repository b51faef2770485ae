package app.health.patient.client.modules.monitoring.ui.dashboard.fragments;

import androidx.fragment.app.Fragment;

import app.health.patient.client.modules.monitoring.ui.dashboard.LegacyFragmentListener;

/** The older dashboard's content (RemoteMonitoringOnDashboard, which nothing starts): its log page and plan page. */
public class LegacyMonitoringDashboardFragment extends Fragment {
    public Fragment currentFragment;
    public Fragment planDetailFragment;
    public LegacyFragmentListener listener;
}
