/*
 * Shows the text form of a ThermometerReading in a single TextView. setVariable accepts only
 * variable id 22: it stores the model, marks bit 0x1 and schedules a rebind. executeBindings then
 * writes model.toString() into the label. Bit 0x2 is the full-refresh bit set by the constructor
 * and invalidateAll, and the 0x3 mask covers both bits.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.data.ThermometerReading;

import com.midoctor24h.midoctor24h.R;

public class TextLabelBinding extends BaseModelBinding {

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full refresh; the constructor replaces the -1 start
     * value.
     */
    public long dirtyFlags = -1;

    public final TextView label;

    public TextLabelBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        // mapBindings was asked for one slot with no id map, so slot 0 is the only bound view.
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            model = (ThermometerReading) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ThermometerReading model = this.model;
        // A null model leaves text null, so the label is given a null text.
        String text = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                text = model.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered (localFieldCount 0), so there is never a field change to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
