/*
 * Data-binding RecyclerView adapter that inflates one layout for every row, binds each item as a
 * binding variable and routes row clicks back through the base adapter's listeners. It also
 * mirrors the row count into an ObservableInt so bound layouts can react to it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.holder.BindingViewHolder;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

public class DataBindingAdapter<T>
  extends BaseRecyclerAdapter<T, BindingViewHolder>
{
  public ObservableInt observableCount = new ObservableInt(0);
  public final int layoutId;
  
  public DataBindingAdapter(Context context, int layoutId)
  {
    super(context);
    this.layoutId = layoutId;
  }
  
  @Override
  public void onBindViewHolder(BindingViewHolder holder, int position)
  {
    holder.binding.setVariable(22, this.items.get(position));
  }
  
  @Override
  public int getItemCount()
  {
    int count = super.getItemCount();
    // Updated on each count query rather than on list changes, so it lags until RecyclerView next
    // asks for the count.
    this.observableCount.set(count);
    return count;
  }
  
  @Override
  public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, so all
    // rows share layoutId.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), this.layoutId, parent, false);
    View root = binding.getRoot();
    // The adapter itself handles clicks and maps the root view back to its layout position.
    root.setOnClickListener(this);
    root.setOnLongClickListener(this);
    return new BindingViewHolder(binding);
  }
}
