/*
 * Abstract base for the status binding, holding the Timestamped value that StatusBinding shows as
 * text.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.Timestamped;

public abstract class StatusBaseBinding extends ViewDataBinding {
  public Timestamped mStatusInfo;

  public StatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
