package app.appointments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;

import java.util.ArrayList;

/**
 * Rows of the appointment list: an appointment (view type 1: doctor, service, date and time,
 * status), or the footer (2: all loaded, 3: more to come).
 */
public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.RowHolder> {
    public final Fragment fragment;
    public final ArrayList<AppointmentsModel> appointments;

    public AppointmentsAdapter(Fragment fragment, ArrayList<AppointmentsModel> appointments) {
        this.fragment = fragment;
        this.appointments = appointments;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subTitle;

        public RowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textViewTitle);
            subTitle = (TextView) itemView.findViewById(R.id.textViewSubTitle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return appointments.get(position).getViewType();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.adapter_appointment_row : R.layout.adapter_list_footer_row;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AppointmentsModel model = appointments.get(position);
        if (model.getViewType() == 1) {
            holder.title.setText(model.getDrName());
            String service = model.getServicesModel() != null ? model.getServicesModel().getName() + ", " : "";
            holder.subTitle.setText(service + model.getRequestedDate() + " " + model.getRequestedTime());
        } else {
            holder.title.setText(model.getViewType() == 2 ? R.string.list_all_shown : R.string.list_loading_more);
        }
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }
}
