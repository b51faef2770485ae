/*
 * Base for the tracker selection screens: it caches the host as a HealthSelectTracker, builds its
 * view from the subclass's createBinding, and gives subclasses a data-binding inflate helper and a
 * toast helper. Subclasses also supply loadData.
 */
package app.health.monitor.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import androidx.databinding.DataBindingUtil;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public abstract class HealthSelectFragment extends Fragment {

    public HealthSelectTracker activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the monitor base, this cast is unguarded, so any other host throws.
        activity = (HealthSelectTracker) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = createBinding(inflater, container, savedInstanceState);
        // createBinding must be overridden to return a binding, as getRoot is called on its
        // result.
        return binding.getRoot();
    }

    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract void loadData();

    public <T extends ViewDataBinding> T inflateBinding(LayoutInflater inflater, int id, ViewGroup container) {
        // Not attached: the container only supplies layout parameters, and the fragment manager
        // adds the root.
        return DataBindingUtil.inflate(inflater, id, container, false);
    }

    public void showToast(String msg) {
        AppUtils.showToast(this.getActivity(), msg);
    }
}
