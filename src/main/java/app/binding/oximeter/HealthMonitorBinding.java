package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.health.monitor.measure.MeasureFragmentBase;
import app.ui.model.OxygenRecord;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.widget.OxWaveView;

/**
 * Binding for the oximeter screen. Pending changes are kept as bits in dirtyFlags: 0x1
 * measurement, 0x2 observable, 0x10 viewModel, 0x20 spo2 field, 0x40 heart-rate field, 0x80 full
 * bind.
 */
public class HealthMonitorBinding extends ConnectBaseBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    // oxWave sits at index 5 of the mapped views array and is handed to the super constructor from
    // there.
    viewIndexMap.put(R.id.oxWave, 5);
  }
  // views
  public final Button actionButton;
  public final TextView hrText;
  public final LinearLayout rootLayout;
  public final TextView spo2Text;

  // variables
  public HealthMonitorBinding.SecondaryClickListener secondaryClickListener;
  public HealthMonitorBinding.PrimaryClickListener primaryClickListener;
  public long dirtyFlags;

  public HealthMonitorBinding(DataBindingComponent bindingComponent, View view) {
    // Maps the 6 views of the layout once, so the private constructor can share the array with the
    // super call.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIndexMap));
  }

  // Views are mapped once and handed over, since the super call needs some of them
  private HealthMonitorBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
    // Views 3 and 5 go to the super constructor. The count 4 matches the local field ids 0 to 3
    // handled in onFieldChange().
    super(bindingComponent, view, 4, (Button) views[3], (OxWaveView) views[5]);
    dirtyFlags = -1;
    btnPrimary.setTag(null);
    rootLayout = (LinearLayout) views[0];
    rootLayout.setTag(null);
    spo2Text = (TextView) views[1];
    spo2Text.setTag(null);
    hrText = (TextView) views[2];
    hrText.setTag(null);
    actionButton = (Button) views[4];
    actionButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Only 0x80 is left pending, and every mask in executeBindings() includes it, so the first pass fills
      // every view.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Ids 28, 6 and 43 each store a variable and set its own dirty bit. Slots 0 and 1 passed to updateRegistration
    // match local field ids 0 and 1 in onFieldChange().
    if (28 == variableId) {
      updateRegistration(0, (OxygenRecord) value);
      this.measurement = (OxygenRecord) value;
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(28);
      requestRebind();
    } else if (6 == variableId) {
      this.viewModel = (MeasureFragmentBase) value;
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(6);
      requestRebind();
    } else if (43 == variableId) {
      updateRegistration(1, (ObservableBoolean) value);
      this.observable = (ObservableBoolean) value;
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(43);
      requestRebind();
    } else if (18 == variableId) {
      ObservableInt variable = (ObservableInt) value;
    } else if (41 == variableId) {
      ObservableInt variable = (ObservableInt) value;
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A change that arrives while views are being
    // written then sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String hrTextJavaLangStringHrValue = null;
    java.lang.String spo2TextJavaLangStringSpo2hValue = null;
    HealthMonitorBinding.SecondaryClickListener viewModelOnStepClickAndroidXDatabindingViewDataBindingViewModel = null;
    boolean boolVariableIsConnect = false;
    int actionButtonAndroidVisibility = 0;
    HealthMonitorBinding.PrimaryClickListener viewModelOnMeasureClickAndroidXDatabindingViewDataBindingViewModel = null;
    OxygenRecord measurement = this.measurement;
    MeasureFragmentBase viewModel = this.viewModel;
    ObservableBoolean observable = this.observable;

    // 0xe1 is 0x1, 0x20, 0x40 and 0x80: any change that affects one of the two text fields.
    if ((dirtyFlags & 0xe1L) != 0) {


      // Heart rate is reformatted when the measurement is replaced (0x1), when its field 15
      // changes (0x40), or on a full bind. A null measurement shows 0.
      if ((dirtyFlags & 0xc1L) != 0) {

        // read measurement.heartRate
        final int measurementHeartRate = measurement != null ? measurement.heartRate : 0;
        final java.lang.String androidContentResResourcesString = hrText.getResources().getString(R.string.hr_value);
        // read String.format(androidContentResResourcesString, measurementHeartRate)
        hrTextJavaLangStringHrValue = java.lang.String.format(androidContentResResourcesString, measurementHeartRate);
      }
      // Spo2 is reformatted on 0x1, on field 50 (0x20) or on a full bind. A null measurement shows
      // 0.
      if ((dirtyFlags & 0xa1L) != 0) {

        // read measurement.spo2
        final int measurementSpo2 = measurement != null ? measurement.spo2 : 0;
        final java.lang.String androidContentResResourcesString1 = spo2Text.getResources().getString(R.string.spo2h_value);
        // read String.format(androidContentResResourcesString1, measurementSpo2)
        spo2TextJavaLangStringSpo2hValue = java.lang.String.format(androidContentResResourcesString1, measurementSpo2);
      }
    }


    if (((dirtyFlags & 0x90L) != 0) && (viewModel != null)) {


      // read (viewModel)::onStepClick
      if (secondaryClickListener == null) {
        secondaryClickListener = new HealthMonitorBinding.SecondaryClickListener();
      }
      secondaryClickListener.value = viewModel;
      viewModelOnStepClickAndroidXDatabindingViewDataBindingViewModel = secondaryClickListener;
      // read (viewModel)::onMeasureClick
      if (primaryClickListener == null) {
        primaryClickListener = new HealthMonitorBinding.PrimaryClickListener();
      }
      primaryClickListener.value = viewModel;
      viewModelOnMeasureClickAndroidXDatabindingViewDataBindingViewModel = primaryClickListener;
    }
    if ((dirtyFlags & 0x82L) != 0) {


      // read observable.b
      boolVariableIsConnect = observable != null ? observable.b : false;
      if ((dirtyFlags & 0x82L) != 0) {
        dirtyFlags |= boolVariableIsConnect ? 0x200L : 0x100L;
      }
      // read variableIsConnect ? View.VISIBLE : View.GONE
      actionButtonAndroidVisibility = boolVariableIsConnect ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x90L) != 0) {

      this.btnPrimary.setOnClickListener(viewModelOnMeasureClickAndroidXDatabindingViewDataBindingViewModel);
      this.actionButton.setOnClickListener(viewModelOnStepClickAndroidXDatabindingViewDataBindingViewModel);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

      TextViewBindingAdapter.setText(this.spo2Text, spo2TextJavaLangStringSpo2hValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      TextViewBindingAdapter.setText(this.hrText, hrTextJavaLangStringHrValue);
    }
    if ((dirtyFlags & 0x82L) != 0) {

      this.actionButton.setVisibility(actionButtonAndroidVisibility);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeMeasurement((OxygenRecord) object, fieldId);
      case 1:
        return onChangeObservable((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeViewModelMaxWaitTime((ObservableInt) object, fieldId);
      case 3:
        return onChangeViewModelStage((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Field 0 means the whole object changed, so both texts refresh. Fields 50 and 15 refresh only
   * spo2 or heart rate.
   */
  private boolean onChangeMeasurement(OxygenRecord Measurement, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 50) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMaxWaitTime(ObservableInt ViewModelMaxWaitTime, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStage(ObservableInt ViewModelStage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * value is assigned in executeBindings() before the listener is attached. A click with value still null would
   * throw.
   */
  public static class PrimaryClickListener implements android.view.View.OnClickListener {
    public MeasureFragmentBase value;

    @Override
    public void onClick(android.view.View view) {
      this.value.onMeasureClick(view);
    }
  }

  public static class SecondaryClickListener implements android.view.View.OnClickListener {
    public MeasureFragmentBase value;

    @Override
    public void onClick(android.view.View view) {
      this.value.onStepClick(view);
    }
  }
}
