package app.binding.oximeter;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.EcgWaveView;

import app.ui.image.QrCodeInfo;
import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.NoteRecord;
import lib.observable.HeartInfo;
import androidx.databinding.ObservableBoolean;

/**
 * Base binding for the ECG layout, with a back button and wave view. Subclasses bind the lifecycle
 * owner, entity, tracker count, heart rate, SpO2 and heart info.
 */
public abstract class EcgBindingBase extends ViewDataBinding {
    public final Button backButton;
    public final EcgWaveView waveView;
    public ObservableBoolean lifecycleOwner;
    public MeasureFragmentBase entity;
    public ObservableInt trackerInfo;
    public QrCodeInfo hrInfo;
    public QrCodeInfo spO2Info;
    public HeartInfo heartInfo;

    public EcgBindingBase(Object bindingComponent, View root, int localFieldCount, Button backButton, EcgWaveView waveView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.waveView = waveView;
    }

    public abstract void setLifecycleOwner(ObservableBoolean lifecycleOwner);

    public abstract void setEntity(MeasureFragmentBase entity);

    /**
     * Takes a NoteRecord, for which this base declares no field. The subclass decides where it is
     * kept.
     */
    public abstract void setWaveInfo(NoteRecord waveInfo);

    public abstract void setTrackerInfo(ObservableInt trackerInfo);

    public abstract void setHrInfo(QrCodeInfo hrInfo);

    public abstract void setSpO2Info(QrCodeInfo spO2Info);

    public abstract void setHeartInfo(HeartInfo heartInfo);

}
