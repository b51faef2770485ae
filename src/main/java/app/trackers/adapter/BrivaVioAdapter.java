/*
 * Lists the user's active trackers, one row per MyTrackerModel, showing a display label, an icon
 * and a monitoring marker. getView reuses a recycled row when given one and rebinds all three each
 * time. Tapping the name opens IndividualTrackerLogWithGraph from the owning fragment, passing the
 * shown label as TYPE along with the model's monitoring, attachment and trackable id values.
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
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import app.brivavio.fragment.ActiveTrackersFragment;
import app.util3.AppUtils;

import java.util.ArrayList;

public class BrivaVioAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<MyTrackerModel> trackers;
    public LayoutInflater inflater;
    public Fragment fragment;

    public BrivaVioAdapter(Activity activity, Fragment fragment, ArrayList<MyTrackerModel> trackers, ListView listView) {
        this.activity = activity;
        this.trackers=trackers;
        this.fragment = fragment;
        // Rows are inflated with the activity's inflater.
        this.inflater= LayoutInflater.from(activity);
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Rows are inflated only when none is recycled; every later step rebinds, since a
            // reused row still holds the previous tracker's data.
            convertView=inflater.inflate(R.layout.adapter_my_trackers_list_view, null);
        }
        final SmallTextView textViewTrackerName=(SmallTextView) convertView.findViewById(R.id.textViewTrackerName);
        // The label shown is what getDosageTakenLabel makes of the tracker name, not always the
        // raw name.
        textViewTrackerName.setText(AppUtils.getDosageTakenLabel(activity,trackers.get(position).getName()));
        textViewTrackerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment passed in must be an ActiveTrackersFragment, or this cast throws
                // when the row is tapped.
                ActiveTrackersFragment activeTrackersFragment = (ActiveTrackersFragment) fragment;
                // TYPE is read back from the text on screen, so the next screen receives the
                // displayed label.
                String type = textViewTrackerName.getText().toString();
                MyTrackerModel model = trackers.get(position);
                Intent intent = new Intent(activeTrackersFragment.getActivity(), IndividualTrackerLogWithGraph.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("ISMONITORED", model.getIsMonitored());
                intent.putExtra("FROM", "ALL_TRACKERS");
                intent.putExtra("HAS_ATTACHMENT", model.getHasAttachment());
                // Prefixing an empty string turns the trackable id into a String extra.
                intent.putExtra("TRACKER_ID", "" + model.getTrackableId());
                activeTrackersFragment.startActivity(intent);
            }
        });
        ImageView imageViewMonitoring=(ImageView) convertView.findViewById(R.id.imageViewMonitoring);
        // Both branches set visibility so a recycled row never keeps the marker of the tracker it
        // showed before.
        if (trackers.get(position).getIsMonitored()){
            imageViewMonitoring.setVisibility(View.VISIBLE);
        }
        else {
            imageViewMonitoring.setVisibility(View.GONE);
        }
        ImageView imageViewIcon=(ImageView) convertView.findViewById(R.id.imageViewIcon);
        imageViewIcon.setImageResource(trackers.get(position).getResorceId());
        return convertView;
    }
}
