/*
 * ListView adapter that shows each tracker as a row with an icon and a title taken from its
 * MyHealthProfileModel. getView inflates rows from adapter_health_select_tracker and fills them
 * from the trackers list, which must be non-null.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;

import java.util.ArrayList;

public class TrackerListAdapter
  extends BaseAdapter
{
  public Fragment fragment;
  public LayoutInflater inflater;
  public ArrayList<MyHealthProfileModel> trackers;
  
  public TrackerListAdapter(Activity activity, ArrayList<MyHealthProfileModel> trackers, ListView listView)
  {
    // The list is kept by reference, so later edits by the caller change what the adapter reports.
    this.trackers = trackers;
    this.fragment = this.fragment;
    this.inflater = LayoutInflater.from(activity);
  }
  
  @Override
  public int getCount()
  {
    return this.trackers.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.trackers.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Every row reports id 0.
    return 0L;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // convertView is not reused, so each call inflates a new row, with no parent supplying layout
    // parameters.
    View itemView = this.inflater.inflate(R.layout.adapter_health_select_tracker, null);
    ImageView iconView = (ImageView)itemView.findViewById(R.id.imageViewIcon);
    MediumTextViewSecondary titleView = (MediumTextViewSecondary)itemView.findViewById(R.id.textViewTitle);
    // Both the icon resource id and the title come from the tracker at this position.
    iconView.setImageResource(this.trackers.get(position).getResorceId());
    titleView.setText(this.trackers.get(position).getText());
    return itemView;
  }
}
