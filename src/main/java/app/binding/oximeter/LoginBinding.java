package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.midoctor24h.midoctor24h.R;

import app.ui.image.QrCodeInfo;
import app.ui.model.AccountInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class LoginBinding extends LoginBaseBinding {
  /**
   * switchC has an id but no expression. It sits in slot 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.switchC, 8);
  }

  public final ScrollView mboundView0;

  public final TextInputLayout mboundView1;

  public final Button btn;

  public long mDirtyFlags = -1L;

  public LoginBinding(DataBindingComponent _bindingComponent, View _root) {
    // Nine slots: bound views 0 to 7 plus switchC at 8.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Four observed fields: 0 emailError, 1 profile, 2 buttonInfo, 3 formError. View slots must
    // match LoginBaseBinding's parameters: emailInput 4, nameInput 2, passwordInput 6, emailLayout
    // 1, passwordLayout 5.
    super(_bindingComponent, _root, 4
        , (SwitchCompat) _bindings[8]
        , (TextInputEditText) _bindings[4]
        , (TextInputEditText) _bindings[2]
        , (TextInputEditText) _bindings[6]
        , (TextInputLayout) _bindings[1]
        , (TextInputLayout) _bindings[5]
        );
    this.mboundView0 = (ScrollView) _bindings[0];
    this.mboundView0.setTag(null);
    // Slot 3 is a TextInputLayout with no field name of its own. It shows formError.
    this.mboundView1 = (TextInputLayout) _bindings[3];
    this.mboundView1.setTag(null);
    this.btn = (Button) _bindings[7];
    this.btn.setTag(null);
    this.emailInput.setTag(null);
    this.nameInput.setTag(null);
    this.passwordInput.setTag(null);
    this.emailLayout.setTag(null);
    this.passwordLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 16 = 0x10, the initial-bind bit, included in every mask in executeBindings.
        mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 16L;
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
    // Ids 2 and 3 go through the public setters, so both paths register and flag the same way. Ids
    // 48 and 49 are handled inline.
    if (48 == variableId) {
      QrCodeInfo EmailError = (QrCodeInfo) variable;
      updateRegistration(0, EmailError);
      this.mEmailError = EmailError;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(48);
      requestRebind();
    }
    else if (2 == variableId) {
      setProfile((AccountInfo) variable);
    }
    else if (3 == variableId) {
      setButtonInfo((QrCodeInfo) variable);
    }
    else if (49 == variableId) {
      QrCodeInfo FormError = (QrCodeInfo) variable;
      // Observed slot n pairs with bit 1<<n. formError is slot 3 and bit 0x8.
      updateRegistration(3, FormError);
      this.mFormError = FormError;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(49);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the updateRegistration slots used in the setters.
    switch (localFieldId) {
      case 0 :
        return onChangeEmailError((QrCodeInfo) object, fieldId);
      case 1 :
        return onChangeProfile((AccountInfo) object, fieldId);
      case 2 :
        return onChangeButtonInfo((QrCodeInfo) object, fieldId);
      case 3 :
        return onChangeFormError((QrCodeInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmailError(QrCodeInfo EmailError, int fieldId) {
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
  private boolean onChangeProfile(AccountInfo Profile, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeButtonInfo(QrCodeInfo ButtonInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFormError(QrCodeInfo FormError, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    String emailErrorContent = null;
    QrCodeInfo emailError = mEmailError;
    String formErrorContent = null;
    String buttonInfoContent = null;
    String profileMobileNo = null;
    String profilePassword = null;
    String profileVerificationCode = null;
    QrCodeInfo formError = mFormError;
    QrCodeInfo buttonInfo = mButtonInfo;
    AccountInfo profile = mProfile;

    // Each mask is one variable bit plus 0x10. For example, 0x12 = profile | initial, so each
    // group refreshes only for its own source or the first pass.
    if ((dirtyFlags & 0x11L) != 0) {
      if (emailError != null) {
        // read emailError.content
        emailErrorContent = emailError.content;
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      if (profile != null) {
        // read profile.verificationCode
        profileVerificationCode = profile.verificationCode;
        // read profile.mobileNo
        profileMobileNo = profile.mobileNo;
        // read profile.password
        profilePassword = profile.password;
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {
      if (buttonInfo != null) {
        // read buttonInfo.content
        buttonInfoContent = buttonInfo.content;
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      if (formError != null) {
        // read formError.content
        formErrorContent = formError.content;
      }
    }
    // The same formError text goes to mboundView1 and passwordLayout. Null content clears both
    // errors.
    if ((dirtyFlags & 0x18L) != 0) {
      this.mboundView1.setError(formErrorContent);
      this.passwordLayout.setError(formErrorContent);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.btn, buttonInfoContent);
    }
    // emailInput is bound to profile.verificationCode, nameInput to mobileNo and passwordInput to
    // password.
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.emailInput, profileVerificationCode);
      TextViewBindingAdapter.setText(this.nameInput, profileMobileNo);
      TextViewBindingAdapter.setText(this.passwordInput, profilePassword);
    }
    // The j0 calls run only on the initial pass, so the change listeners below are handed over
    // once.
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
    }
    // Runs after the text and listener steps. A null emailError or content clears the error.
    if ((dirtyFlags & 0x11L) != 0) {
      this.emailLayout.setError(emailErrorContent);
    }
  }
  @Override
  public void setProfile(AccountInfo Profile) {
    // Register slot 1 before storing, so later notifyChange calls from this profile set 0x2.
    updateRegistration(1, Profile);
    this.mProfile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
  @Override
  public void setButtonInfo(QrCodeInfo ButtonInfo) {
    updateRegistration(2, ButtonInfo);
    this.mButtonInfo = ButtonInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies id 3, the id setVariable maps to buttonInfo.
    notifyPropertyChanged(3);
    requestRebind();
  }

  /**
   * Writes verificationCode without calling notifyChange, so this edit alone triggers no rebind.
   * Dropped while profile is null.
   */
  public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void a() {
      // Inverse of TextViewBindingAdapter.getTextString(emailInput)
      //         is profile.verificationCode = (java.lang.String)
      java.lang.String profileVerificationCode = TextViewBindingAdapter.getTextString(emailInput);
      // profile != null
      boolean profileJavaLangObjectNull = false;
      // profile
      AccountInfo profile = mProfile;

      profileJavaLangObjectNull = (profile) != (null);
      if (profileJavaLangObjectNull) {
        profile.verificationCode = ((java.lang.String) (profileVerificationCode));
      }
    }
  };
  /**
   * Writes mobileNo, then notifyChange marks 0x2 and all three inputs rebind from profile. Dropped
   * while profile is null.
   */
  public InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void a() {
      // Inverse of TextViewBindingAdapter.getTextString(nameInput)
      //         is profile.mobileNo = (java.lang.String)
      java.lang.String profileMobileNo = TextViewBindingAdapter.getTextString(nameInput);
      // profile != null
      boolean profileJavaLangObjectNull = false;
      // profile
      AccountInfo profile = mProfile;

      profileJavaLangObjectNull = (profile) != (null);
      if (profileJavaLangObjectNull) {
        profile.mobileNo = ((java.lang.String) (profileMobileNo));
        profile.notifyChange();
      }
    }
  };
  /**
   * Writes password, then notifyChange marks 0x2 and rebinds. Dropped while profile is null.
   */
  public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void a() {
      // Inverse of TextViewBindingAdapter.getTextString(passwordInput)
      //         is profile.password = (java.lang.String)
      java.lang.String profilePassword = TextViewBindingAdapter.getTextString(passwordInput);
      // profile != null
      boolean profileJavaLangObjectNull = false;
      // profile
      AccountInfo profile = mProfile;

      profileJavaLangObjectNull = (profile) != (null);
      if (profileJavaLangObjectNull) {
        profile.password = ((java.lang.String) (profilePassword));
        profile.notifyChange();
      }
    }
  };
  /* flag mapping
      flag 0 (0x1L): emailError
      flag 1 (0x2L): profile
      flag 2 (0x4L): buttonInfo
      flag 3 (0x8L): formError
      flag 4 (0x10L): null
    flag mapping end*/
}
