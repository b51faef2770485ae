/*
 * Binds one OnBLEService.DeviceSort to a row of three text views: the Bluetooth device name, its
 * address and an Rssi label. Setting the item through setVariable, or calling invalidateAll, sets
 * bits in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits
 * under the lock and writes the texts. The item is not registered as an observable, so changes
 * made inside an already bound DeviceSort show only after it is set again or invalidateAll runs.
 */
package app.binding.oximeter;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zendatro.whealthService.OnBLEService;
import com.midoctor24h.midoctor24h.R;

import app.text.StringUtils2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class DeviceItemBinding extends DeviceItemBaseBinding {
  public final LinearLayout mboundView0;

  public final TextView name;

  public final TextView address;

  public final TextView rssi;

  /**
   * Bit 0x1 marks a new deviceSort and bit 0x2 a full refresh; the constructor replaces the
   * initial value with 0x2 so the first pass writes every view.
   */
  public long mDirtyFlags = -1L;

  public DeviceItemBinding(DataBindingComponent _bindingComponent, View _root) {
    // mapBindings collects the four tagged views of the row into an array indexed by binding slot,
    // with the root at 0.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, null));
  }
  private DeviceItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        );
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.name = (TextView) _bindings[1];
    this.name.setTag(null);
    this.address = (TextView) _bindings[2];
    this.address.setTag(null);
    this.rssi = (TextView) _bindings[3];
    this.rssi.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 22 is accepted; any other id returns false and leaves the binding
    // untouched.
    if (22 == variableId) {
      this.mDeviceSort = (OnBLEService.DeviceSort) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(22);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String deviceSortRssiJavaLangString2 = null;
    OnBLEService.DeviceSort deviceSort = mDeviceSort;
    BluetoothDevice deviceSortBleDevice = null;
    int deviceSortRssiInt1 = 0;
    java.lang.String deviceSortBleDeviceGetName = null;
    java.lang.String deviceSortBleDeviceGetAddress = null;

    // Mask 0x3 runs on a new deviceSort or a full refresh. With a null deviceSort the rssi stays 0
    // and name and address stay null, which clears those two views. For an rssi of -60,
    // StringUtils2.appendInt receives ("Rssi=", -60).
    if ((dirtyFlags & 0x3L) != 0) {
          if (deviceSort != null) {
              // read deviceSort.rssi
              deviceSortRssiInt1 = deviceSort.rssi;
              // read deviceSort.bleDevice
              deviceSortBleDevice = deviceSort.bleDevice;
          }

          // read ("Rssi=") + (deviceSort.rssi)
          deviceSortRssiJavaLangString2 = StringUtils2.appendInt("Rssi=", deviceSortRssiInt1);

        if (deviceSortBleDevice != null) {
              // read deviceSort.bleDevice.getName()
              deviceSortBleDeviceGetName = deviceSortBleDevice.getName();
              // read deviceSort.bleDevice.getAddress()
              deviceSortBleDeviceGetAddress = deviceSortBleDevice.getAddress();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.name, deviceSortBleDeviceGetName);
      TextViewBindingAdapter.setText(this.address, deviceSortBleDeviceGetAddress);
      TextViewBindingAdapter.setText(this.rssi, deviceSortRssiJavaLangString2);
    }
  }
  /* flag mapping
      flag 0 (0x1L): deviceSort
      flag 1 (0x2L): null
    flag mapping end*/
}
