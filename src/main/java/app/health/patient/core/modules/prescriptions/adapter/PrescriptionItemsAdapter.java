package app.health.patient.core.modules.prescriptions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionItemsModel;
import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsDetailsActivity;

import java.util.ArrayList;

/** The medicines of one prescription: name, dosage and quantity, how taken, and the dates. */
public class PrescriptionItemsAdapter extends BaseAdapter {

    public final PrescriptionsDetailsActivity activity;
    public final ArrayList<PrescriptionItemsModel> items;

    public PrescriptionItemsAdapter(PrescriptionsDetailsActivity activity, ArrayList<PrescriptionItemsModel> items) {
        this.activity = activity;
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

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_prescription_item_row, parent, false);
        }
        PrescriptionItemsModel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtMedicineName)).setText(text(item.getMedicineName()));
        ((TextView) convertView.findViewById(R.id.txtDosage)).setText(
                text(item.getDosage()) + (text(item.getQuantity()).isEmpty() ? "" : " (" + activity.getString(R.string.pr_quantity) + " " + text(item.getQuantity()) + ")"));
        ((TextView) convertView.findViewById(R.id.txtHowTaken)).setText(text(item.getHowTaken()));
        ((TextView) convertView.findViewById(R.id.txtDates)).setText("true".equalsIgnoreCase(text(item.getLongTerm()))
                ? activity.getString(R.string.pr_from) + " " + text(item.getStartDate()) + ", " + activity.getString(R.string.pr_long_term)
                : activity.getString(R.string.pr_from) + " " + text(item.getStartDate()) + " " + activity.getString(R.string.pr_to) + " " + text(item.getEndDate()));
        return convertView;
    }
}
