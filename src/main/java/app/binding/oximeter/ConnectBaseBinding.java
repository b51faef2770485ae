/*
 * Abstract data-binding base that stores the primary button and exposes three public inputs (a
 * MeasureFragmentBase view model, an ObservableBoolean and an OxygenRecord) for a subclass to set
 * and bind. The constructor hands the component, root and local field count straight to
 * ViewDataBinding.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.OxWaveView;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.OxygenRecord;

public abstract class ConnectBaseBinding extends ViewDataBinding {

    public MeasureFragmentBase viewModel;

    public final Button btnPrimary;

    public ObservableBoolean observable;

    public OxygenRecord measurement;

    public ConnectBaseBinding(Object bindingComponent, View root, int localFieldCount, Button button1, OxWaveView oxWaveView) {
        super(bindingComponent, root, localFieldCount);
        this.btnPrimary = button1;
    }


}
