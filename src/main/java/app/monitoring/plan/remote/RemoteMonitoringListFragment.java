package app.monitoring.plan.remote;

import androidx.fragment.app.Fragment;

/** The older remote monitoring list's host (nothing shows it): a plan's detail opens under detailRequestCode. */
public class RemoteMonitoringListFragment extends Fragment {
    public int detailRequestCode;
}
