package app.ui.adapter.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the generated binding so adapters can set layout variables on recycled rows.
 */
public class BindingViewHolder
  extends RecyclerView.d0
{
  public final ViewDataBinding binding;
  
  public BindingViewHolder(ViewDataBinding binding)
  {
    super(binding.f);
    this.binding = binding;
  }
}
