/*
 * Binds a layout holding an AppBarLayout and a Toolbar. The layout has no variables, so each pass
 * only clears the dirty flag. The constructor maps two views, keeps the AppBarLayout and passes
 * the Toolbar to the superclass, then schedules one pass with bit 0x1 set.
 */
package app.binding.oximeter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.midoctor24h.midoctor24h.R;

public class ToolbarBindingImpl extends ToolbarBindingBase {

    /**
     * Bit 0x1 is the only flag this class uses.
     */
    public long dirtyFlags = -1;

    public final AppBarLayout appBar;

    /**
     * Maps R.id.toolbar to slot 1 of the two-slot array; slot 0 is read as the AppBarLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent,
                              View root) {

        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);

        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No view depends on a variable, so a pass only resets the flag that hasPendingBindings
     * reports.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
