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
import lib.observable.MainState;

/**
 * Base binding for a settings layout. It holds six views and four bound variables; subclasses
 * implement the setters.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final Button cancelButton;
    public final SwitchCompat toggleSwitch;
    public final TextViewBase statusText;
    public final TextView messageText;

    public MainState owner;
    public MeasureFragmentBase entity;
    public TemperatureRecord settingsInfo;
    public QrCodeInfo stateInfo;


    /**
     * Parameter order differs from field order: messageText comes before statusText. Callers must
     * pass them in this order.
     */
    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, Button nextButton, ProgressBar progressBar, Button cancelButton, SwitchCompat toggleSwitch,
                               TextView messageText,
                               TextViewBase statusText) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.toggleSwitch = toggleSwitch;
        this.statusText = statusText;
        this.messageText = messageText;
    }

    /**
     * setOwnerListener and setMainState both take a MainState. Which field each one fills is
     * decided by the subclass.
     */
    public abstract void setOwnerListener(MainState lifecycleOwner);

    public abstract void setEntity(MeasureFragmentBase entity);

    public abstract void setSettingsInfo(TemperatureRecord settingsInfo);

    public abstract void setStateInfo(QrCodeInfo stateInfo);

    public abstract void setMainState(MainState mainState);
}
