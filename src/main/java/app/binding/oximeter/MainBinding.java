package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.midoctor24h.midoctor24h.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

public class MainBinding extends MainBaseBinding {
  /**
   * Views that have ids but no expressions, mapped to their slot (2 to 8). Slot 0 is the root and
   * slot 1 is loginBtn.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.startDownload, 2);
    sViewsWithIds.put(R.id.displayDownload, 3);
    sViewsWithIds.put(R.id.checkStatus, 4);
    sViewsWithIds.put(R.id.cancelDownload, 5);
    sViewsWithIds.put(R.id.scrollView1, 6);
    sViewsWithIds.put(R.id.countryData, 7);
    sViewsWithIds.put(R.id.download, 8);
  }

  public final LinearLayout mboundView0;

  public final Button loginBtn;

  public long mDirtyFlags = -1L;

  public MainBinding(DataBindingComponent _bindingComponent, View _root) {
    // Nine slots: the root, loginBtn and the seven id-only views.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }
  private MainBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // The order must match MainBaseBinding's parameters. Slots: cancelDownload 5, checkStatus 4,
    // countryData 7, displayDownload 3, download 8, scrollView1 6, startDownload 2.
    super(_bindingComponent, _root, 1
        , (Button) _bindings[5]
        , (Button) _bindings[4]
        , (TextView) _bindings[7]
        , (Button) _bindings[3]
        , (Button) _bindings[8]
        , (ScrollView) _bindings[6]
        , (Button) _bindings[2]
        );
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.loginBtn = (Button) _bindings[1];
    this.loginBtn.setTag(null);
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
    if (20 == variableId) {
      ObservableBoolean MainState = (ObservableBoolean) variable;
      // mainState is observed at slot 0. Its field id 0 events re-mark 0x1.
      updateRegistration(0, MainState);
      this.mMainState = MainState;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(20);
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
        return onChangeMainState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainState(ObservableBoolean MainState, int fieldId) {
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
    boolean mainStateLoggedInInt0 = false;
    String loginBtnAndroidStringLoginText = null;
    ObservableBoolean mainState = mMainState;

    // 0x3 = mainState | initial. A null mainState reads as b false and selects btn_logout_text.
    if ((dirtyFlags & 0x3L) != 0) {
          if (mainState != null) {
              // read mainState.b
              mainStateLoggedInInt0 = mainState.b;
          }

        if((dirtyFlags & 0x3L) != 0) {
          if(mainStateLoggedInInt0) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }

        // read mainState.b ? @string/btn_login_text : @string/btn_logout_text
        loginBtnAndroidStringLoginText = ((mainStateLoggedInInt0) ? (loginBtn.getResources().getString(R.string.btn_login_text)) : (loginBtn.getResources().getString(R.string.btn_logout_text)));
    }
    // The text is looked up from loginBtn's resources on each rebind, then passed on.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.loginBtn, loginBtnAndroidStringLoginText);
    }
  }
  /* flag mapping
      flag 0 (0x1L): mainState
      flag 1 (0x2L): null
      flag 2 (0x4L): mainState.b ? @string/btn_login_text : @string/btn_logout_text
      flag 3 (0x8L): mainState.b ? @string/btn_login_text : @string/btn_logout_text
    flag mapping end*/
}
