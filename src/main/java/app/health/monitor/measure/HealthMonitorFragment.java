/*
 * Base for health monitor screens: onCreateView returns the root of whatever createBinding gives,
 * and onActivityCreated keeps the host as a HealthMonitorActivity.
 */
package app.health.monitor.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;

public abstract class HealthMonitorFragment extends Fragment {

    public HealthMonitorActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A host of another type makes the cast fail; the exception is dropped and activity
            // stays null.
            activity = (HealthMonitorActivity) getActivity();
        } catch (Exception ignore) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must override createBinding, since getRoot is called on its result.
        ViewDataBinding binding = createBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract String getTitle();

    public void showToast(String msg) {
        // Toasts through the host from getActivity, not through the cached field.
        AppUtils.showToast(this.getActivity(), msg);
    }
}
