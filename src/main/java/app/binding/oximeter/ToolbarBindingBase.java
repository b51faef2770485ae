/*
 * Abstract data-binding base whose constructor takes a Toolbar and forwards only the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public ToolbarBindingBase(Object bindingComponent,
                              View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
