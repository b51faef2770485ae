/*
 * Abstract data-binding base that adds a public ThermometerReading model field, which subclasses
 * such as TextLabelBinding fill and display.
 */
package app.binding.oximeter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.ThermometerReading;

public abstract class BaseModelBinding extends ViewDataBinding {

    public ThermometerReading model;

    public BaseModelBinding(Object bindingComponent,
                            View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
