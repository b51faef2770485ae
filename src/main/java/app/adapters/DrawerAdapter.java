package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DrawerListModel;

import java.util.List;

/**
 * Rows of the navigation drawer list, one icon and title each, in the order of the given list.
 */
public class DrawerAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<DrawerListModel> items;
    public final LayoutInflater inflater;

    public DrawerAdapter(Activity activity, List<DrawerListModel> items) {
        this.activity = activity;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.drawer_list_item, parent, false);
        DrawerListModel item = items.get(position);
        ((ImageView) row.findViewById(R.id.drawerItemIcon)).setImageResource(item.getIconResId());
        ((TextView) row.findViewById(R.id.drawerItemTitle)).setText(item.getTitle());
        return row;
    }
}
