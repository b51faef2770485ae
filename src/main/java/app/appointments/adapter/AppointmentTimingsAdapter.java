package app.appointments.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privonex.health.hppatient.modules.appointments.model.AppointmentTimingModel;

import java.util.ArrayList;

/**
 * The weekly timings list of the older booking screen: one row per day, the day and its times.
 */
public class AppointmentTimingsAdapter extends BaseAdapter {
    public final Activity activity;
    public final ListView listView;
    public final ArrayList<AppointmentTimingModel> timings;

    public AppointmentTimingsAdapter(Activity activity, ListView listView, ArrayList<AppointmentTimingModel> timings) {
        this.activity = activity;
        this.listView = listView;
        this.timings = timings;
    }

    @Override
    public int getCount() {
        return timings.size();
    }

    @Override
    public Object getItem(int position) {
        return timings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setText(timings.get(position).getWeek() + "  " + timings.get(position).getTime());
        return row;
    }
}
