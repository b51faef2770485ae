/*
 * RecyclerView holder that keeps a row's data binding and uses the binding's root view as the
 * row's item view.
 */
package app.ui.adapter.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder
  extends RecyclerView.ViewHolder
{
  public final ViewDataBinding binding;
  
  public BindingViewHolder(ViewDataBinding binding)
  {
    super(binding.getRoot());
    this.binding = binding;
  }
}
