/*
 * Binds a verification-code layout made of a prompt text view, a send button and an edit field
 * whose text watcher is swapped as variables change. setVariable stores each value in the base
 * class fields, marks a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits under lock and touches only the views whose bits are set. verifyInfo is observed
 * in local slot 0, so its change events arrive through onFieldChange and refresh the send button's
 * enabled state and label.
 */
package app.binding.oximeter;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.midoctor24h.midoctor24h.R;

import app.tracker.dialog.AppDialogBase;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginBinding2 extends LoginBindingBase {

    /**
     * Only the text input layout is located by id, in slot 4. Slots 0 to 3 hold the views the
     * constructor reads and untags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.til_user_name, 4);
    }

    // Dirty bits: 0x1 verify info, 0x2 text, 0x4 click listener, 0x8 text watcher, 0x10 everything.
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView sendCodeText;
    public final Button sendCodeButton;
    /**
     * The watcher currently attached to inputEdit, kept so it can be removed before a new one is
     * added.
     */
    private TextWatcher boundTextWatcher;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4, all of which the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor.
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Local field count 1 matches the single registration slot 0 used for verifyInfo.
        super(bindingComponent, root, 1, (TextInputEditText) os[2], (TextInputLayout) os[4]);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.sendCodeText = (TextView) os[1];
        this.sendCodeText.setTag(null);
        this.sendCodeButton = (Button) os[3];
        this.sendCodeButton.setTag(null);
        this.inputEdit.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only bit 0x10. Every mask in executeBindings includes it, so the first pass
            // binds all views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        final String text;
        final TextWatcher textWatcher;
        final AppDialogBase verifyInfo;
        final View.OnClickListener clickListener;
        final long localDirtyFlags;

        // Copies and clears the flags together so bits set by a concurrent setter survive for the
        // next pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        text = super.text;
        clickListener = super.clickListener;
        verifyInfo = super.verifyInfo;
        textWatcher = super.textWatcher;

        String valueString2 = null;
        String verifyString3 = null;

        if ((localDirtyFlags & 0x12L) != 0) {
            // Formats the ask_for_verify_code resource with the bound text as its only argument.
            valueString2 = String.format(
                    LoginBinding2.this.sendCodeText.getResources().getString(R.string.ask_for_verify_code),
                    text);
        }
        // When verifyInfo is null the label stays null, so the button text is cleared below.
        if ((0x11L & localDirtyFlags) != 0) {
            if (verifyInfo != null) {
                verifyString3 = "发送验证码";
            }
        }

        if ((0x14L & localDirtyFlags) != 0) {
            this.sendCodeButton.setOnClickListener(clickListener);
        }


        // Removing the previously bound watcher first keeps one bound watcher on the field.
        // Otherwise every rebind with bit 0x8 would stack another listener, and each edit would
        // fire them all.
        if ((localDirtyFlags & 0x18L) != 0) {
            if (this.boundTextWatcher != null) {
                this.inputEdit.removeTextChangedListener(this.boundTextWatcher);
            }
            this.inputEdit.addTextChangedListener(textWatcher);
            this.boundTextWatcher = textWatcher;
        }
        if ((localDirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeText, valueString2);
        }
        if ((0x11L & localDirtyFlags) != 0) {
            // The button can send a code once verify info is set.
            this.sendCodeButton.setEnabled(verifyInfo != null);
            TextViewBindingAdapter.setText(this.sendCodeButton, verifyString3);
        }

    }
    /**
     * Only fieldId 0 marks bit 0x1. Other property ids are ignored and return false.
     */
    private boolean onChangeVerifyInfo(final AppDialogBase verifyInfo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                return onChangeVerifyInfo((AppDialogBase) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (1 == (variableId)) {
            super.text = (String) variable;
            synchronized (LoginBinding2.this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else if (51 == (variableId)) {
            final AppDialogBase verifyInfo = (AppDialogBase) variable;
            // Registers the object in slot 0 so its own change events reach onChangeVerifyInfo.
            updateRegistration(0, verifyInfo);
            super.verifyInfo = verifyInfo;
            synchronized (LoginBinding2.this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else if (52 == (variableId)) {
            super.clickListener = (View.OnClickListener) variable;
            synchronized (LoginBinding2.this) {
                dirtyFlags = dirtyFlags | 0x4L;
            }
            notifyPropertyChanged(52);
            requestRebind();
        }
        else if (47 == (variableId)) {
            super.textWatcher = (TextWatcher) variable;
            synchronized (LoginBinding2.this) {
                dirtyFlags = dirtyFlags | 0x8L;
            }
            notifyPropertyChanged(47);
            requestRebind();
        }
        else {
            // Unknown ids leave all state untouched and return false.
            variableSet = false;
        }
        return variableSet;
    }
}
