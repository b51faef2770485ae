package app.melsavel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;

import java.util.ArrayList;

/**
 * Rows of the health record section list: icon, title and subtitle of each section, in list order.
 * The list is kept by reference, so rows added to it show after the next refresh.
 */
public class HealthProfileAdapter extends BaseAdapter {
    public final ArrayList<MyHealthProfileModel> items;
    public final LayoutInflater inflater;
    public final ListView listView;

    public HealthProfileAdapter(Activity activity, ArrayList<MyHealthProfileModel> items, ListView listView) {
        this.items = items;
        this.listView = listView;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.adapter_health_profile_row, parent, false);
        MyHealthProfileModel item = items.get(position);
        ((ImageView) row.findViewById(R.id.imageViewIcon)).setImageResource(item.getResorceId());
        ((TextView) row.findViewById(R.id.textViewTitle)).setText(item.getText());
        ((TextView) row.findViewById(R.id.textViewSubTitle)).setText(item.getSubTitle());
        return row;
    }
}
