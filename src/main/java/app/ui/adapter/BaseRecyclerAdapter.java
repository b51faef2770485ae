/*
 * Generic RecyclerView adapter base that keeps rows in a public ArrayList and forwards row clicks
 * and long clicks to listeners held by a CustomRecyclerView. Subclasses create and bind the
 * holders. The list changes through clearItems or replaceItems, and each of them calls
 * notifyDataSetChanged. The recyclerView field must be assigned before any row is clicked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
  extends RecyclerView.Adapter<VH>
  implements View.OnClickListener, View.OnLongClickListener
{
  public final ArrayList<T> items = new ArrayList<>();
  /**
   * Read on every click; if it is still null when a row is clicked, onClick and onLongClick throw
   * NullPointerException.
   */
  public CustomRecyclerView recyclerView;
  
  /**
   * The context argument is not stored or used.
   */
  public BaseRecyclerAdapter(Context context) {}
  
  public void clearItems()
  {
    this.items.clear();
    // Notify the adapter's observers that the data changed
    notifyDataSetChanged();
  }
  
  public T getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.recyclerView.getItemClickListener() != null)
    {
      // getChildViewHolder needs the clicked view to be a direct row child of the RecyclerView,
      // which holds when the listener is set on each row root, as DataBindingAdapter does.
      int layoutPosition = this.recyclerView.getChildViewHolder(view).getLayoutPosition();
      this.recyclerView.getItemClickListener().onItemClick(view, layoutPosition);
    }
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    if (this.recyclerView.getItemLongClickListener() != null)
    {
      int layoutPosition = this.recyclerView.getChildViewHolder(view).getLayoutPosition();
      this.recyclerView.getItemLongClickListener().onItemLongClick(view, layoutPosition);
    }
    // Returns true even when no listener is set, so a long click is always consumed.
    return true;
  }
  
  public void replaceItems(List<T> list)
  {
    // Clears before copying, so passing this adapter's own items list leaves it empty; a null list
    // throws from addAll after the old rows are gone.
    this.items.clear();
    this.items.addAll(list);
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
}
