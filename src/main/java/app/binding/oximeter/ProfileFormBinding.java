package app.binding.oximeter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.midoctor24h.midoctor24h.R;

import app.ui.model.AccountInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class ProfileFormBinding extends ProfileFormBaseBinding {
  public final LinearLayout mboundView0;

  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  /**
   * -1 sets every bit. The constructor then replaces it with 0x2, the initial-bind bit.
   */
  public long mDirtyFlags = -1L;

  public ProfileFormBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
  }
  private ProfileFormBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // One observed field, profileModel at local field id 0.
    super(_bindingComponent, _root, 1
        );
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.nameInput = (TextInputEditText) _bindings[1];
    this.nameInput.setTag(null);
    this.emailInput = (TextInputEditText) _bindings[2];
    this.emailInput.setTag(null);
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
    if (2 == variableId) {
      AccountInfo ProfileModel = (AccountInfo) variable;
      // Registering slot 0 lets profileModel.notifyChange() re-mark 0x1 and refresh both inputs.
      updateRegistration(0, ProfileModel);
      this.mProfileModel = ProfileModel;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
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
        return onChangeProfileModel((AccountInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProfileModel(AccountInfo ProfileModel, int fieldId) {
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
      mDirtyFlags = 0;
    }
    AccountInfo profileModel = mProfileModel;
    String profileModelName = null;
    String profileModelEmail = null;

    // 0x3 = profileModel | initial. With profileModel null, both values stay null.
    if ((dirtyFlags & 0x3L) != 0 && profileModel != null) {
          // read profileModel.mobileNo
          profileModelName = profileModel.mobileNo;
          // read profileModel.password
          profileModelEmail = profileModel.password;
    }
    // nameInput gets mobileNo and emailInput gets password.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameInput, profileModelName);
      TextViewBindingAdapter.setText(this.emailInput, profileModelEmail);
    }
    // The j0 calls run only on the initial pass (0x2), so the change listeners below are handed
    // over once.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
    }
  }

  /**
   * Writes nameInput's text back to profileModel.mobileNo, then notifyChange marks 0x1 and
   * rebinds. Edits are dropped while profileModel is null.
   */
  public InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void a() {
      // Inverse of TextViewBindingAdapter.getTextString(nameInput)
      //         is profileModel.mobileNo = (java.lang.String)
      String profileModelMobileNo = TextViewBindingAdapter.getTextString(nameInput);
      // profileModel != null
      boolean profileModelJavaLangObjectNull = false;
      // profileModel
      AccountInfo profileModel = mProfileModel;

      profileModelJavaLangObjectNull = (profileModel) != (null);
      if (profileModelJavaLangObjectNull) {
        profileModel.mobileNo = ((java.lang.String) (profileModelMobileNo));
        profileModel.notifyChange();
      }
    }
  };
  /**
   * Writes emailInput's text back to profileModel.password, then notifyChange. Nothing is written
   * while profileModel is null.
   */
  public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void a() {
      // Inverse of TextViewBindingAdapter.getTextString(emailInput)
      //         is profileModel.password = (java.lang.String)
      String profileModelPassword = TextViewBindingAdapter.getTextString(emailInput);
      // profileModel != null
      boolean profileModelJavaLangObjectNull = false;
      // profileModel
      AccountInfo profileModel = mProfileModel;

      profileModelJavaLangObjectNull = (profileModel) != (null);
      if (profileModelJavaLangObjectNull) {
        profileModel.password = ((java.lang.String) (profileModelPassword));
        profileModel.notifyChange();
      }
    }
  };
  /* flag mapping
      flag 0 (0x1L): profileModel
      flag 1 (0x2L): null
    flag mapping end*/
}
