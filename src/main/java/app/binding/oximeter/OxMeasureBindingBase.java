/*
 * Abstract data-binding base for the oximeter measurement layout. It holds the layout's views as
 * final fields along with its two inputs, the OxygenRecord and the MeasureFragmentBase view model.
 * A subclass passes the mapped views to the constructor and implements the three setters.
 * OxMeasureBinding stores the inputs in these fields and reads them on each binding pass.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.OxWaveView;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.OxygenRecord;

public abstract class OxMeasureBindingBase extends ViewDataBinding {

    public final Button btnContinue;

    public final ImageView imgHeartRate;

    public final ImageView imgOxygen;

    public final OxWaveView oxWaveView;
    public final ProgressBar progressBar;
    public final Button btnAction;
    public final TextViewBase txtRatesHead;
    public final TextViewBase txtHeartRateValue;
    public final TextViewBase txtSpoHead;
    public final TextViewBase txtSpo2Value;
    public final TextViewBase txtTab;
    public final TextViewBase txtTitle;

    /**
     * Written by the subclass's setOxygen() and read during executeBindings(). It may be null, in
     * which case both values are formatted as 0.
     */
    public OxygenRecord measurement;

    /**
     * Written by setViewModel() and used as the click target of btnContinue when it is non-null.
     */
    public MeasureFragmentBase viewModel;

    /**
     * Views are assigned strictly by position. With two Buttons, two ImageViews and six
     * TextViewBase parameters, swapping two arguments of the same type still compiles but stores
     * the wrong view. The local field count goes to ViewDataBinding unchanged.
     */
    public OxMeasureBindingBase(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   Button button,
                                   ImageView imageView,
                                   ImageView imageView1,
                                   OxWaveView waveView,
                                   ProgressBar progressBar,
                                   Button button2,
                                   TextViewBase textView,
                                   TextViewBase textView1,
                                   TextViewBase textView2,
                                   TextViewBase textView3,
                                   TextViewBase textView4,
                                   TextViewBase textView5) {
        super(bindingComponent,root,localFieldCount);

        this.btnContinue = button;
        this.imgHeartRate = imageView;
        this.imgOxygen = imageView1;
        this.oxWaveView = waveView;
        this.progressBar = progressBar;
        this.btnAction = button2;
        this.txtRatesHead = textView;
        this.txtHeartRateValue = textView1;
        this.txtSpoHead = textView2;
        this.txtSpo2Value = textView3;
        this.txtTab = textView4;
        this.txtTitle = textView5;
    }

    public abstract void setViewModel(MeasureFragmentBase viewModel);
    public abstract void setOxygen(OxygenRecord measurement);
    public abstract void setShowUploadButton(ObservableBoolean lifecycleOwner);


}
