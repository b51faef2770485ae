package app.health.patient.core.modules.prescriptions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionMainListModel;
import com.privonex.health.hppatient.modules.prescriptions.ui.PrescriptionsMainListActivity;

import java.util.ArrayList;

/** The patient's prescriptions: date and time, doctor and the medicines; a tap opens one. */
public class PrescriptionMainListAdapter extends BaseAdapter {

    public final PrescriptionsMainListActivity activity;
    public final ArrayList<PrescriptionMainListModel> prescriptions;

    public PrescriptionMainListAdapter(PrescriptionsMainListActivity activity, ArrayList<PrescriptionMainListModel> prescriptions) {
        this.activity = activity;
        this.prescriptions = prescriptions;
    }

    @Override
    public int getCount() {
        return prescriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return prescriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_prescription_row, parent, false);
        }
        final PrescriptionMainListModel model = prescriptions.get(position);
        ((TextView) convertView.findViewById(R.id.txtPrescriptionDate)).setText(model.getPrescriptionDate() + " " + model.getPrescriptionTime());
        ((TextView) convertView.findViewById(R.id.txtDoctor)).setText(model.getDoctorName());
        ((TextView) convertView.findViewById(R.id.txtMedicines)).setText(model.getFullMedcine());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openDetails(model);
            }
        });
        return convertView;
    }
}
