/*
 * Abstract base for the measurement binding. It stores four views captured at construction, plus
 * the entity and record that subclass setters assign and executeBindings reads. localFieldCount
 * goes straight to ViewDataBinding and sets how many registration slots the subclass may use.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.BloodPressureRecord;

public abstract class MeasureBindingBase extends ViewDataBinding {
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final Button cancelButton;
    public final TextViewBase titleText;

    /**
     * Public and null until setEntity or setMeasureInfo runs in a subclass.
     */
    public MeasureFragmentBase entity;
    public BloodPressureRecord measureInfo;
    public MeasureBindingBase(Object bindingComponent, View root, int localFieldCount, Button nextButton, ProgressBar progressBar, Button cancelButton, TextViewBase titleText) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
    }

    public abstract void setEntity(MeasureFragmentBase entity);

    public abstract void setMeasureInfo(BloodPressureRecord measureInfo);

    public abstract void setShowUploadButton(ObservableBoolean lifecycleOwner);

}
