package app.health.patient.core.modules.shared.list.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The adapter of a list that only shows its empty case: one flag per row (whether its button
 * shows); with no flags the list is empty and its host shows the empty-case text and button.
 */
public class ListViewAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<Boolean> buttonVisible;
    public final ListView listView;

    public ListViewAdapter(Activity activity, ArrayList<Boolean> buttonVisible, ListView listView) {
        this.activity = activity;
        this.buttonVisible = buttonVisible;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return buttonVisible.size();
    }

    @Override
    public Object getItem(int position) {
        return buttonVisible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(activity);
    }
}
