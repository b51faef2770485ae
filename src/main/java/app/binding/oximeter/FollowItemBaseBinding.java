/*
 * Abstract base for the follow list row binding, holding the bound QrCodeInfo, Device and click
 * listener that FollowItemBinding reads when it rebinds.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.Device;
import app.ui.image.QrCodeInfo;

public abstract class FollowItemBaseBinding extends ViewDataBinding {
  public QrCodeInfo mDeviceInfo;

  public Device mFollowModel;

  public View.OnClickListener mClickListener;

  public FollowItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
