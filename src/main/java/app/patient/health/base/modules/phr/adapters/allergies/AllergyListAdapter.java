package app.patient.health.base.modules.phr.adapters.allergies;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergyDetailViewActivity;
import com.privonex.health.hppatient.modules.jalsalio.models.allergies.AllergiesMainListModel;

import java.util.ArrayList;

/**
 * The allergy rows (name, and what triggers it). A tapped row opens its detail; the allergy the
 * detail hands back takes the row's place.
 */
public class AllergyListAdapter extends BaseAdapter {
    public final AllergiesMainListActivity activity;
    public final ArrayList<AllergiesMainListModel> items;
    public final ListView listView;

    public AllergyListAdapter(final AllergiesMainListActivity activity, final ArrayList<AllergiesMainListModel> items, ListView listView) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.editPosition = position;
                Intent intent = new Intent(activity, AllergyDetailViewActivity.class);
                intent.putExtra("MODEL", items.get(position));
                activity.startActivityForResult(intent, activity.addRequestCode);
            }
        });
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.adapter_health_profile_row, parent, false);
        AllergiesMainListModel item = items.get(position);
        ((ImageView) row.findViewById(R.id.imageViewIcon)).setImageResource(item.getResorceId());
        ((TextView) row.findViewById(R.id.textViewTitle)).setText(item.getText());
        ((TextView) row.findViewById(R.id.textViewSubTitle)).setText(item.getTriggeredBy());
        return row;
    }
}
