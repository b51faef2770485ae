/*
 * Abstract base for a login binding. It keeps the edit field captured at construction and the
 * public variables that a subclass sets in setVariable and reads in executeBindings.
 */
package app.binding.oximeter;

import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.tracker.dialog.AppDialogBase;

public abstract class LoginBindingBase extends ViewDataBinding {
    /**
     * text, verifyInfo, clickListener and textWatcher stay null until a subclass assigns them.
     */
    public String text;
    public final TextInputEditText inputEdit;
    public AppDialogBase verifyInfo;
    public View.OnClickListener clickListener;
    public TextWatcher textWatcher;
    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputEditText inputEdit, TextInputLayout uidInput) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
    }

}
