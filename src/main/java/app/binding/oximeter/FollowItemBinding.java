/*
 * Binds one Device row for following: its id and bind status as text, a follow button listener,
 * and a marker shown when a QrCodeInfo's content equals the device id. Each of the three variables
 * has its own dirty bit, and bit 0x8 forces a full refresh. executeBindings tests masks over these
 * bits, so each view is rewritten only when a value it depends on has changed. Only the QrCodeInfo
 * is registered for change notifications, so edits inside it trigger a rebind. Changes inside the
 * Device, or a new listener, show only after setVariable or invalidateAll.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.Device;
import app.text.StringUtils2;
import app.ui.image.QrCodeInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.midoctor24h.midoctor24h.R;

public class FollowItemBinding extends FollowItemBaseBinding {
  public final LinearLayout mboundView0;

  public final TextView devId;

  public final TextView devStatus;

  public final Button followBtn;

  public final TextView matchSelected;

  /**
   * Bits: 0x1 deviceInfo, 0x2 followModel, 0x4 clickListener, 0x8 full refresh; the constructor
   * sets 0x8 so the first pass writes all views.
   */
  public long mDirtyFlags = -1L;

  public FollowItemBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null));
  }
  private FollowItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // One local observable slot, used by deviceInfo at id 0 in setVariable and onFieldChange.
    super(_bindingComponent, _root, 1
        );
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.devId = (TextView) _bindings[1];
    this.devId.setTag(null);
    this.devStatus = (TextView) _bindings[2];
    this.devStatus.setTag(null);
    this.followBtn = (Button) _bindings[3];
    this.followBtn.setTag(null);
    this.matchSelected = (TextView) _bindings[4];
    this.matchSelected.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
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
    if (22 == variableId) {
      this.mFollowModel = (Device) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(22);
      requestRebind();
    }
    else if (4 == variableId) {
      this.mClickListener = (View.OnClickListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(4);
      requestRebind();
    }
    else if (17 == variableId) {
      QrCodeInfo DeviceInfo = (QrCodeInfo) variable;
      // Registering at slot 0 drops the listener on any previous QrCodeInfo and makes changes in
      // the new one reach onFieldChange.
      updateRegistration(0, DeviceInfo);
      this.mDeviceInfo = DeviceInfo;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(17);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDeviceInfo((QrCodeInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Only a change reported with field id 0 marks deviceInfo dirty and returns true; any other
   * field id is ignored.
   */
  private boolean onChangeDeviceInfo(QrCodeInfo DeviceInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so changes arriving while views are written
      // set fresh bits for the next pass.
      mDirtyFlags = 0;
    }
    Device followModel = mFollowModel;
    boolean followModelIsPrimaryBindInt0 = false;
    String followModelIsPrimaryFollowCC = null;
    String followModelDevId = null;
    android.view.View.OnClickListener clickListener = mClickListener;
    QrCodeInfo deviceInfo = mDeviceInfo;
    String followModelDevIdJavaLangString0Dev = null;
    boolean devIdEqualsJavaLangStringFollowModel = false;
    String deviceInfoContent = null;
    int matchSelectedAndroidViewViewGONEMatchSelectedAndr = 0;

    // Mask 0xb covers deviceInfo, followModel and a full refresh, which are the inputs of the
    // match marker; a new clickListener alone skips this block.
    if ((dirtyFlags & 0xbL) != 0) {
      if (followModel != null) {
          // read followModel.devId
          followModelDevId = followModel.devId;
      }
      if (deviceInfo != null) {
        // read deviceInfo.content
        deviceInfoContent = deviceInfo.content;
      }

      if ((dirtyFlags & 0xaL) != 0) {
        // read ("Dev id : ") + (followModel.devId)
        followModelDevIdJavaLangString0Dev = StringUtils2.appendString("Dev id : ", followModelDevId);
      }

      // With no deviceInfo, or null content, the comparison is skipped and stays false. Example:
      // content "D1" and devId "D1" give true and VISIBLE. A devId of "D2", or a null followModel,
      // gives false and INVISIBLE, so the marker keeps its space in the row.
      if (deviceInfoContent != null) {
        // read deviceInfo.content.equals(followModel.devId)
        devIdEqualsJavaLangStringFollowModel = deviceInfoContent.equals(followModelDevId);
      }

      if((dirtyFlags & 0xbL) != 0) {
        if(devIdEqualsJavaLangStringFollowModel) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }

      // read deviceInfo.content.equals(followModel.devId) ? View.VISIBLE : View.INVISIBLE
      matchSelectedAndroidViewViewGONEMatchSelectedAndr = ((devIdEqualsJavaLangStringFollowModel) ? (View.VISIBLE) : (View.INVISIBLE));
    // The id and status texts depend only on followModel, so mask 0xa excludes a change to
    // deviceInfo alone and leaves those texts as they were.
    if((dirtyFlags & 0xaL) != 0) {

        if (followModel != null) {
          // read followModel.isPrimaryBind
          followModelIsPrimaryBindInt0 = followModel.isPrimaryBind;
        }

        if((dirtyFlags & 0xaL) != 0) {
          if(followModelIsPrimaryBindInt0) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }

          // read followModel.isPrimaryBind ? "bind" : "follow"
          followModelIsPrimaryFollowCC = ((followModelIsPrimaryBindInt0) ? ("bind") : ("follow"));

        // A null followModel reads as not primary and gives "follow", while isPrimaryBind true
        // gives "bind". Either word is passed to StringUtils2.appendString with the "Status : "
        // prefix.
        if((dirtyFlags & 0xaL) != 0) {

          // read ("Status : ") + (followModel.isPrimaryBind ? "bind" : "follow")
          followModelIsPrimaryFollowCC = StringUtils2.appendString("Status : ", followModelIsPrimaryFollowCC);
        }
    }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.devId, followModelDevIdJavaLangString0Dev);
      TextViewBindingAdapter.setText(this.devStatus, followModelIsPrimaryFollowCC);
    }
    // The listener is reapplied only on a new clickListener or a full refresh; a null listener is
    // set as given.
    if ((dirtyFlags & 0xcL) != 0) {
      this.followBtn.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.matchSelected.setVisibility(matchSelectedAndroidViewViewGONEMatchSelectedAndr);
    }
  }
  /* flag mapping
      flag 0 (0x1L): deviceInfo
      flag 1 (0x2L): followModel
      flag 2 (0x4L): clickListener
      flag 3 (0x8L): null
      flag 4 (0x10L): followModel.isPrimaryBind ? "bind" : "follow"
      flag 5 (0x20L): followModel.isPrimaryBind ? "bind" : "follow"
      flag 6 (0x40L): deviceInfo.content.equals(followModel.devId) ? View.VISIBLE : View.INVISIBLE
      flag 7 (0x80L): deviceInfo.content.equals(followModel.devId) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
