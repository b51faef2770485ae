/*
 * Abstract base for a settings binding. It keeps six views captured at construction and four bound
 * variables that subclass setters fill. The constructor only stores its arguments, so the subclass
 * decides which mapped view goes into each position.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.privonex.health.hppatient.customview.textview.TextViewBase;

import app.ui.image.QrCodeInfo;
import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.TemperatureRecord;
import androidx.databinding.ObservableBoolean;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final ProgressBar progressBar;
    public final Button skipButton;
    public final SwitchCompat checkBox;
    public final TextViewBase footerText;
    public final TextView titleText;

    /**
     * These variables start null. Which setter writes each one is left to the subclass, since the
     * setters here are abstract.
     */
    public ObservableBoolean owner;
    public MeasureFragmentBase entity;
    public TemperatureRecord settingsInfo;
    public QrCodeInfo stateInfo;


    /**
     * Parameter order differs from field order: titleText comes before footerText. Callers must
     * pass them in this order.
     */
    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, Button actionButton, ProgressBar progressBar, Button skipButton, SwitchCompat checkBox,
                               TextView titleText,
                               TextViewBase footerText) {
        // localFieldCount is passed straight to ViewDataBinding and fixes how many observables a
        // subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.checkBox = checkBox;
        this.footerText = footerText;
        this.titleText = titleText;
    }

    /**
     * setOwnerListener and setCheckedState both take an ObservableBoolean. Which field each one fills is
     * decided by the subclass.
     */
    public abstract void setOwnerListener(ObservableBoolean lifecycleOwner);

    public abstract void setEntity(MeasureFragmentBase entity);

    /**
     * The subclass decides whether the record is also registered for change events or only stored.
     */
    public abstract void setSettingsInfo(TemperatureRecord settingsInfo);

    public abstract void setStateInfo(QrCodeInfo stateInfo);

    public abstract void setCheckedState(ObservableBoolean mainState);
}
