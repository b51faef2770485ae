package app.patient.health.base.modules.phr.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DropDownModel;

import java.util.List;

/**
 * The medications picked for a record item, one row each; the list grows to show every row (each
 * itemHeightRatio of the screen's height).
 */
public class MedicationSelectAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<DropDownModel> items;
    public final ListView listView;
    public final double itemHeightRatio;

    public MedicationSelectAdapter(Activity activity, List<DropDownModel> items, ListView listView, double itemHeightRatio) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        this.itemHeightRatio = itemHeightRatio;
    }

    public void refresh() {
        listView.getLayoutParams().height = (int) (activity.getResources().getDisplayMetrics().heightPixels * itemHeightRatio * items.size());
        listView.requestLayout();
        notifyDataSetChanged();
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
        row.setText(items.get(position).getText());
        return row;
    }
}
