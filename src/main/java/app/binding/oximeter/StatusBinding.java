/*
 * Shows a Timestamped value in one TextView, which is also the root view, using the value's
 * toString result. Setting the value marks bit 0x1 and schedules a rebind. The value is not
 * registered as an observable, so changes inside it appear only after it is set again or
 * invalidateAll runs.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.midoctor24h.midoctor24h.R;

import app.data.Timestamped;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class StatusBinding extends StatusBaseBinding {
  public final TextView value;

  public long mDirtyFlags = -1L;

  public StatusBinding(DataBindingComponent _bindingComponent, View _root) {
    // One slot: the root TextView itself at index 0.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null));
  }
  private StatusBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        );
    this.value = (TextView) _bindings[0];
    this.value.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 0x2 forces the first pass, so the text is written even if no value is ever set.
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
    // Only variable id 22 is accepted; other ids return false.
    if (22 == variableId) {
      this.mStatusInfo = (Timestamped) variable;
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
    Timestamped statusInfo = mStatusInfo;
    String statusInfoJavaLangObjectToString = null;

    // A null statusInfo leaves the text null, which clears the view; otherwise its toString result
    // is shown.
    if ((dirtyFlags & 0x3L) != 0) {
          // read statusInfo.toString()
          if (statusInfo != null) {
              statusInfoJavaLangObjectToString = statusInfo.toString();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.value, statusInfoJavaLangObjectToString);
    }
  }
  /* flag mapping
      flag 0 (0x1L): statusInfo
      flag 1 (0x2L): null
    flag mapping end*/
}
