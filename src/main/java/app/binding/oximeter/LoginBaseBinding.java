/*
 * Abstract base for the login form binding. It keeps the switch, the three text inputs and the two
 * input layouts that its subclass passes in. It also declares fields for the email error, form
 * error, button text and account model that LoginBinding binds. setProfile and setButtonInfo are
 * abstract so callers can set those two variables through this type.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.image.QrCodeInfo;
import app.ui.model.AccountInfo;

public abstract class LoginBaseBinding extends ViewDataBinding {
  public final SwitchCompat switchC;

  public final TextInputEditText emailInput;

  public final TextInputEditText nameInput;

  public final TextInputEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public QrCodeInfo mEmailError;

  public QrCodeInfo mFormError;

  public QrCodeInfo mButtonInfo;

  public AccountInfo mProfile;

  public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SwitchCompat switchC, TextInputEditText emailInput, TextInputEditText nameInput,
      TextInputEditText passwordInput, TextInputLayout emailLayout, TextInputLayout passwordLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchC = switchC;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
  }

  public abstract void setProfile(AccountInfo profile);

  public abstract void setButtonInfo(QrCodeInfo buttonInfo);
}
