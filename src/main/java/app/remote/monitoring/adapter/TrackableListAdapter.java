/*
 * Shows one row per monitored trackable, with its icon, display name, update frequency, monitoring
 * frequency and personalized control range. Each text line is a localized label, a space, and the
 * value colored with the app's black label color. A line whose value is null or blank is hidden.
 * Rows are inflated through the fragment's activity, while the separately passed activity formats
 * the tracker name, so both must be available whenever getView runs.
 */
package app.remote.monitoring.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoredTrackablesModel;

import java.util.List;

import app.text.StringUtils2;
import app.util3.AppUtils;

// Populating monitored trackables list items

public class TrackableListAdapter extends BaseAdapter {

    public Fragment fragment;
    public List<MonitoredTrackablesModel> trackables;
    public Activity activity;

    public TrackableListAdapter(Fragment fragment, List<MonitoredTrackablesModel> trackables, Activity activity) {
        this.fragment = fragment;
        this.trackables = trackables;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return trackables.size();
    }

    @Override
    public Object getItem(int i) {
        return trackables.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as is; no holder is stored, so the views are looked up by id on
        // every call.
        if (view == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.adapter_monitoring_plan_health_trackers, null);
        }

        ImageView trackerImage = (ImageView) view.findViewById(R.id.imgTracker);
        TextViewBase trackerName = (TextViewBase) view.findViewById(R.id.lblTrackerName);
        TextViewBase trackerUpdates = (TextViewBase) view.findViewById(R.id.lblTrackerUpdates);
        TextViewBase monitoringFrequency = (TextViewBase) view.findViewById(R.id.lblMonitoringFrequency);
        TextViewBase controlRange = (TextViewBase) view.findViewById(R.id.lblControlRange);

        Activity mActivity = activity;

        MonitoredTrackablesModel model = trackables.get(i);

        // A null model skips all binding and returns the row as inflated or recycled.
        if (model != null) {
            // Setting updates
            if (model.getLoggingFrequency() != null && !model.getLoggingFrequency().trim().isEmpty()) {
                // The value is trimmed, and the span covers only the value, so " Daily " shows as
                // the label, a space, then "Daily" in black.
                SpannableString spannableString = new SpannableString(model.getLoggingFrequency().trim());
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(view.getContext(), R.color.app_label_black_color)), 0, spannableString.length(), 0);
                trackerUpdates.setText(TextUtils.concat(view.getContext().getString(R.string.monitoring_plan_detail_monitored_health_trackers_update_label), " ", spannableString));
                trackerUpdates.setVisibility(View.VISIBLE);
            } else {
                trackerUpdates.setVisibility(View.GONE);
            }

            // Settings monitoring frequency
            if (model.getMonitoringFrequency() != null && !model.getMonitoringFrequency().trim().isEmpty()) {
                // Built the same way as the update line, using the monitoring-frequency label.
                SpannableString spannableString = new SpannableString(model.getMonitoringFrequency().trim());
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(view.getContext(), R.color.app_label_black_color)), 0, spannableString.length(), 0);
                monitoringFrequency.setText(TextUtils.concat(view.getContext().getString(R.string.monitoring_plan_detail_monitored_health_trackers_monitoring_frequency_label), " ", spannableString));
                monitoringFrequency.setVisibility(View.VISIBLE);
            } else {
                monitoringFrequency.setVisibility(View.GONE);
            }

            // Without a trackable, the icon is cleared and the name is hidden.
            if (model.getTrackable() != null) {
                MyTrackerModel trackable = model.getTrackable();

                // setting trackable icon
                if (trackable.getName() != null && !trackable.getName().trim().isEmpty()) {
                    // The icon is chosen from the trackable's name, not its display name. A blank
                    // name clears the icon.
                    String name = trackable.getName();
                    view.getContext();
                    // The raw, untrimmed name is mapped to a drawable through app.util.AppUtils, a
                    // different class from the imported AppUtils.
                    trackerImage.setImageResource(app.util.AppUtils.getTrackableStringId(name));
                } else {
                    trackerImage.setImageDrawable(null);
                }


                // setting trackable name
                if (trackable.getTrackerDisplayName() != null && !trackable.getTrackerDisplayName().trim().isEmpty()) {
                    // The display name is passed through getDosageTakenLabel with the
                    // constructor's activity rather than the fragment's.
                    trackerName.setText(AppUtils.getDosageTakenLabel(mActivity, trackable.getTrackerDisplayName()));
                    trackerName.setVisibility(View.VISIBLE);
                } else {
                    trackerName.setVisibility(View.GONE);
                }
            } else {
                trackerImage.setImageDrawable(null);
                trackerName.setVisibility(View.GONE);
            }

            // setting control range
            if (model.getPersonalizedThreshold() != null && !model.getPersonalizedThreshold().trim().isEmpty()) {
                controlRange.setVisibility(View.VISIBLE);
                // A newline is prepended, so the threshold starts on its own line below the label.
                // The span also covers that newline; e.g. " 70-130 " shows as the label, a space,
                // a line break, then "70-130".
                SpannableString spannableString = new SpannableString(StringUtils2.newBuilder("\n").append(model.getPersonalizedThreshold().trim()).toString());
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(view.getContext(), R.color.app_label_black_color)), 0, spannableString.length(), 0);
                controlRange.setText(TextUtils.concat(view.getContext().getString(R.string.monitoring_plan_detail_monitored_health_trackers_control_range), " ", spannableString));
            } else {
                controlRange.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
