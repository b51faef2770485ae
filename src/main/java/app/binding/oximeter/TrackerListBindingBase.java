/*
 * Abstract base for the list binding. It holds the empty-state view captured at construction, plus
 * the count, adapter and click listener that the subclass assigns in setVariable and reads in
 * executeBindings.
 */
package app.binding.oximeter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

public abstract class TrackerListBindingBase extends ViewDataBinding {
    public final TextView emptyView;

    /**
     * All three stay null until the matching variable is set.
     */
    public ObservableInt itemInfo;
    public RecyclerView.Adapter adapter;
    public CustomRecyclerView.ActionButtonClickListener itemClickListener;

    public TrackerListBindingBase(Object bindingComponent, View root, int localFieldCount, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }
}
