/*
 * Abstract base for the profile form binding, holding the AccountInfo that ProfileFormBinding
 * shows and edits two ways.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.model.AccountInfo;

public abstract class ProfileFormBaseBinding extends ViewDataBinding {
  public AccountInfo mProfileModel;

  public ProfileFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
