package app.monitoring.update;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.health.patient.core.modules.monitoring.records.logs.adapters.LogItemAdapter;
import app.monitoring.logs.TrackerLogFragment;
import app.trackers.entry.IntentFactory;
import app.util3.AppUtils;

import app.listdialog.ListItemHolder;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;

import java.util.List;

/**
 * The update dialog's rows: the plan's monitored trackers. A pick closes the dialog and opens the
 * tracker's entry screen (IntentFactory) for the plan; its result comes back to the dashboard as 1990.
 */
public class TrackableUpdater extends LogItemAdapter {
    public final TrackerLogFragment fragment;
    public final List<MonitoredTrackablesModel> trackables;

    public TrackableUpdater(TrackerLogFragment fragment, List<MonitoredTrackablesModel> trackables) {
        this.fragment = fragment;
        this.trackables = trackables;
    }

    @Override
    public int getCount() {
        return trackables.size();
    }

    @Override
    public Object getItem(int position) {
        return trackables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_monitoring_update_tracker_row, parent, false);
        ListItemHolder holder = new ListItemHolder(view, null);
        final MonitoredTrackablesModel model = trackables.get(position);
        holder.title.setText(AppUtils.getDosageTakenLabel(parent.getContext(), model.getTrackable().getTrackerDisplayName()));
        holder.icon.setImageResource(app.util.AppUtils.getTrackableStringId(model.getTrackable().getName()));
        holder.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.updateDialog.dismiss();
                Intent intent = new IntentFactory(fragment.getActivity()).createIntent(model.getTrackable().getId());
                intent.putExtra("TYPE", model.getTrackable().getTrackerDisplayName());
                intent.putExtra("TRACKER_ID", model.getTrackable().getId());
                intent.putExtra("HAS_ATTACHMENT", model.getTrackable().getHasAttachment());
                intent.putExtra("packageId", fragment.packageId);
                fragment.getActivity().startActivityForResult(intent, 1990);
            }
        };
        return view;
    }
}
