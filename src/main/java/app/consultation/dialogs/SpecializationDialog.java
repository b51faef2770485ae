/*
 * Lets the user pick a specialization from a map of names to ids. onCreate sizes the list
 * container to 75 percent of the screen height and turns each map entry into a SpecializationItem
 * in items. It shows the items through SpecializationAdapter sorted by name and routes row taps to
 * SpecializationItemClickListener. The adapter and the dialog share one list object, so the click
 * listener can look up items by row position in dialog.items.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class SpecializationDialog extends Dialog
{
    public ListView listView;
    public RelativeLayout listContainer;

    public Activity activity;
    public SpecializationDialogListener listener;
    /**
     * Keys are display names and values are ids, as copied into each item below.
     */
    public Map<String, String> specializations;
    /**
     * Created empty in the constructor and filled in onCreate; the adapter holds this same list.
     */
    public ArrayList<SpecializationItem> items;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_doctors_specialization_dialog_view);

        listView = (ListView) findViewById(R.id.listView2);
        listContainer = (RelativeLayout) findViewById(R.id.listViewBase);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        // Example: a 2000-pixel-tall screen gives (int)(2000 * 0.75) = 1500 pixels for the list
        // container.
        listContainer.getLayoutParams().height = (int)(height * 0.75);

        for(Map.Entry<String, String> entry : specializations.entrySet())
        {
            SpecializationItem item = new SpecializationItem();
            item.name = entry.getKey();
            item.setId(entry.getValue());
            items.add(item);
        }

        SpecializationAdapter adapter = new SpecializationAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SpecializationItemClickListener(this));

        // Sorting adapter.items also sorts dialog.items, since both name one list, and this keeps
        // tap positions matching the rows; notifyDataSetChanged makes the ListView redraw in the
        // new order.
        Collections.sort(adapter.items, new SpecializationComparator(adapter));
        adapter.notifyDataSetChanged();
    }

    public SpecializationDialog(Activity activity, Map<String, String> specializations, SpecializationDialogListener listener)
    {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        this.specializations = specializations;

        items = new ArrayList<>();
    }

    /**
     * Has no methods; SpecializationItemClickListener casts it to SpecializationSelectionListener
     * to reach the host screen.
     */
    public interface SpecializationDialogListener
    {
    }

    /**
     * Adds a display name to BaseModel, whose id setter and getter carry the specialization id.
     */
    public class SpecializationItem extends BaseModel
    {
        public String name;
    }

    public class SpecializationAdapter extends BaseAdapter
    {
        public ArrayList<SpecializationItem> items;
        public LayoutInflater inflater;

        public SpecializationAdapter(Activity activity, ArrayList<SpecializationItem> items)
        {
            super();

            this.items = items;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0; the click listener uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent)
        {
            // Reuses a recycled row when the ListView offers one, and inflates a new row only
            // otherwise.
            if(rowView == null)
                rowView = inflater.inflate(R.layout.adapter_doctor_specialization_row, null);

            View outerView = rowView;
            TextView nameLabel = (TextView) outerView.findViewById(R.id.textView);

            nameLabel.setText(items.get(position).name);
            return rowView;
        }
    }
}
