package app.obrilio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privonex.health.hppatient.modules.obrilio.model.ListModel;

import java.util.ArrayList;

/**
 * The rows of ObriLioListFragment's video consultation list. items holds what the list shows:
 * headers (viewType "1"), appointments ("2") and the footers ("3" all loaded, "4" more to load).
 * manageAppointmentList is the whole list that the state filter reads, and filteredList the
 * rows the filter keeps.
 */
public class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Fragment fragment;
    public ArrayList<ListModel> items;
    public ArrayList<ListModel> manageAppointmentList;
    public ArrayList<ListModel> filteredList = new ArrayList<>();

    public AppointmentListAdapter(Fragment fragment, ArrayList<ListModel> items) {
        this.fragment = fragment;
        this.items = new ArrayList<>(items);
        this.manageAppointmentList = this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(items.get(position).getViewType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListModel model = items.get(position);
        TextView title = (TextView) holder.itemView.findViewById(android.R.id.text1);
        TextView detail = (TextView) holder.itemView.findViewById(android.R.id.text2);
        if (holder.getItemViewType() == 1) {
            title.setText(model.getViewTypeTitle());
            detail.setText("");
        } else if (holder.getItemViewType() == 2) {
            title.setText(model.getDrName());
            String service = model.getServicesModel() != null ? model.getServicesModel().getName() + "  " : "";
            detail.setText(service + model.getDateString());
        } else {
            title.setText("");
            detail.setText("");
        }
    }
}
