package app.core.base.shared.modules.phr.adapters.medication.form;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.FormOfMedicationModel;

import java.util.ArrayList;

/**
 * The forms of medication on the medication form's strip: each its picture over its label, the
 * chosen one (selectedPosition) with its chosen picture.
 */
public class FormOfMedicationAdapter extends BaseAdapter {
    public final Activity activity;
    public final HorizontalListView listView;
    public final ArrayList<FormOfMedicationModel> items;
    public int selectedPosition = 0;

    public FormOfMedicationAdapter(Activity activity, HorizontalListView listView, ArrayList<FormOfMedicationModel> items) {
        this.activity = activity;
        this.listView = listView;
        this.items = items;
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
        TextView item = new TextView(activity);
        FormOfMedicationModel form = items.get(position);
        item.setGravity(Gravity.CENTER);
        item.setPadding(16, 8, 16, 8);
        item.setTextColor(activity.getResources().getColor(position == selectedPosition ? R.color.colorPrimary : R.color.app_label_color));
        item.setCompoundDrawablesWithIntrinsicBounds(0, position == selectedPosition ? form.getImageResIdInAct() : form.getImageResIdAct(), 0, 0);
        item.setText(form.getLabel());
        return item;
    }
}
