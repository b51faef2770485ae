/*
 * Lists all trackers as one list made of two row kinds, chosen by each model's type: type 1 is a
 * section title, type 2 a tappable tracker row with an icon and a divider. Type 1 and 2 rows are
 * inflated from separate layouts, and getItemViewType makes the list recycle a row only into a
 * slot of the same type. A tracker row hides its divider when the next item is a title or when it
 * is the last item. Tapping a tracker name opens IndividualTrackerLogWithGraph from the owning
 * fragment.
 */
package app.trackers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.brivavio.models.AllTrackersModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import app.brivavio.fragment.AllTrackersFragment;

import java.util.ArrayList;

public class TrackerListAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<AllTrackersModel> trackers;
    public LayoutInflater inflater;
    public Fragment fragment;

    public TrackerListAdapter(Activity activity, Fragment fragment, ArrayList<AllTrackersModel> trackers, ListView listView) {
        this.activity = activity;
        this.trackers=trackers;
        this.inflater= LayoutInflater.from(activity);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return trackers.size();
    }

    @Override
    public Object getItem(int position) {
        return trackers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are always 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // With three view types, type values 0 to 2 are valid, which covers the 1 and 2 used here.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the model type lets the list hand back only a row of the same layout as
        // convertView.
        return trackers.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is picked by type only on first inflation; a recycled view already
            // matches this type.
            if (trackers.get(position).getType() == 1) {
                convertView = inflater.inflate(R.layout.adapter_all_trackers_list_view_one, null);
            } else if (trackers.get(position).getType() == 2) {
                convertView = inflater.inflate(R.layout.adapter_all_trackers_list_view_two, null);
            }
        }
        if (trackers.get(position).getType() == 1) {
            MediumTextViewSecondary textViewTrackerTitle = (MediumTextViewSecondary) convertView.findViewById(R.id.textViewTrackerTitle);
            textViewTrackerTitle.setText(trackers.get(position).getText());
            // Title rows get the tertiary label color from the activity's resources.
            textViewTrackerTitle.setTextColor(activity.getResources().getColor(R.color.app_label_color_tertiary));
        } else if (trackers.get(position).getType() == 2) {
            final SmallTextView textViewTrackerName=(SmallTextView) convertView.findViewById(R.id.textViewTrackerName);
            View viewDiv=convertView.findViewById(R.id.viewDiv);
            ImageView imageViewIcon=(ImageView) convertView.findViewById(R.id.imageViewIcon);
            imageViewIcon.setImageResource(trackers.get(position).getResorceId());
            // Example for types 1,2,2,1,2: position 1 shows its divider (next is 2), position 2
            // hides it (next is a title), and position 4 hides it as the last item.
            if (position+1<trackers.size()){
                if (trackers.get(position+1).getType()==1)
                {
                    viewDiv.setVisibility(View.INVISIBLE);
                }
                else
                {
                    viewDiv.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row has nothing below it, so no divider.
                viewDiv.setVisibility(View.INVISIBLE);
            }
            textViewTrackerName.setText(trackers.get(position).getText());
            textViewTrackerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment given to the constructor must be an AllTrackersFragment, or
                    // this cast throws on tap.
                    AllTrackersFragment allTrackersFragment = (AllTrackersFragment) fragment;
                    // TYPE carries the visible row text rather than a separate key.
                    String type = textViewTrackerName.getText().toString();
                    AllTrackersModel model = trackers.get(position);
                    Intent intent = new Intent(allTrackersFragment.getActivity(), IndividualTrackerLogWithGraph.class);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("FROM", "ALL_TRACKERS");
                    // Unlike the active trackers list, the id is passed as whatever getId returns,
                    // with no conversion to String.
                    intent.putExtra("TRACKER_ID", model.getId());
                    intent.putExtra("HAS_ATTACHMENT", model.getHasAttachment());
                    allTrackersFragment.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
