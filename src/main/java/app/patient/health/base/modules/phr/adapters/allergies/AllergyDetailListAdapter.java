package app.patient.health.base.modules.phr.adapters.allergies;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationForHealthConditionModel;

import java.util.List;

/**
 * The medications linked to an allergy, one name a row, on its detail.
 */
public class AllergyDetailListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<MedicationForHealthConditionModel> items;
    public final ListView listView;
    public final double itemHeightRatio;

    public AllergyDetailListAdapter(Activity activity, List<MedicationForHealthConditionModel> items, ListView listView, double itemHeightRatio) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.itemHeightRatio = itemHeightRatio;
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
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setTextColor(activity.getResources().getColor(R.color.app_label_color));
        row.setText(items.get(position).name);
        return row;
    }
}
