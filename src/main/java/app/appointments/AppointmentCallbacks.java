package app.appointments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;

import java.util.ArrayList;

/**
 * The grid of free time slots of one day on the booking screen. Each item is the slot's start in
 * minutes of the day (600 = 10:00 AM); a tap marks it chosen and tells the callback.
 */
public class AppointmentCallbacks extends RecyclerView.Adapter<AppointmentCallbacks.SlotHolder> {

    /** Told of the slot the user picked. */
    public interface AppointmentCallback {
        void onTimeslotSelected(Integer minutes);
    }

    public final ArrayList<Integer> items = new ArrayList<>();
    public final AppointmentCallback callback;
    public int selectedPosition = -1;

    public AppointmentCallbacks(AppointmentCallback callback) {
        this.callback = callback;
    }

    public static class SlotHolder extends RecyclerView.ViewHolder {
        public final TextView time;

        public SlotHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.textViewTitle);
        }
    }

    public void clearItems() {
        items.clear();
        selectedPosition = -1;
    }

    /** Empties the grid and shows it so. */
    public void clearTimings() {
        clearItems();
        notifyDataSetChanged();
    }

    public int getTimingsCount() {
        return items.size();
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_timeslot_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final SlotHolder holder, int position) {
        int minutes = items.get(position);
        int hour = minutes / 60 % 12 == 0 ? 12 : minutes / 60 % 12;
        holder.time.setText(String.format(java.util.Locale.US, "%02d:%02d %s", hour, minutes % 60, minutes / 60 < 12 ? "AM" : "PM"));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                selectedPosition = pos;
                notifyDataSetChanged();
                callback.onTimeslotSelected(items.get(selectedPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
