package app.core.base.shared.modules.phr.adapters.medication;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationDosageModel;

import java.util.ArrayList;

/**
 * The dosages added on the medication form, one a row: quantity and unit, how often, when.
 */
public class DosageListAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<MedicationDosageModel> items;
    public final ListView listView;
    public final boolean readOnly;

    public DosageListAdapter(Activity activity, ArrayList<MedicationDosageModel> items, ListView listView, boolean readOnly) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.readOnly = readOnly;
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
        MedicationDosageModel dosage = items.get(position);
        row.setTextColor(activity.getResources().getColor(R.color.app_label_color));
        row.setCompoundDrawablesWithIntrinsicBounds(dosage.getImageResId(), 0, 0, 0);
        row.setText(dosage.getDosageQuantityInput() + " " + dosage.getDosageQuantityDrop() + ", " + dosage.getDosageQuantityFrequency()
                + ", " + dosage.getDosageQuantityTaken());
        return row;
    }
}
