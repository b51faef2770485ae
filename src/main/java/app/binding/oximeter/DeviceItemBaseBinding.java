/*
 * Abstract base for the device list row binding, holding the OnBLEService.DeviceSort that
 * DeviceItemBinding reads into its row views.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zendatro.whealthService.OnBLEService;

public abstract class DeviceItemBaseBinding extends ViewDataBinding {
  public OnBLEService.DeviceSort mDeviceSort;

  public DeviceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
