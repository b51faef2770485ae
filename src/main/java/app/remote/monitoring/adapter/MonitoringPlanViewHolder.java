/*
 * Holds the views of one monitoring-plan row and binds a CCPackageModel to them: thumbnail, name,
 * a "monitored by" line of team names, and an adherence donut. The donut shows only when a stored
 * preference flag is "1". Binding also installs a click listener that opens
 * MonitoringPlanInfoActivity with the package and its id as extras, gated by the public clickable
 * flag. The holder is built once per row view, while bind may run many times on it.
 */
package app.remote.monitoring.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.progressview.DonutProgress;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanInfoActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageSubscriptionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoringTeamModel;

import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

public class MonitoringPlanViewHolder  {

    public View itemView;
    public CachedImageView thumbnail;
    public TextViewBase nameView;
    public TextViewBase monitoredByView;
    public ImageView trackersAdherenceIcon;
    public DonutProgress adherenceProgress;

    /**
     * Read when the click happens, not at bind time, so changing it after bind still takes effect.
     */
    public boolean clickable;

    public MonitoringPlanViewHolder(View itemView) {
        this.itemView = itemView;
        thumbnail = (CachedImageView) itemView.findViewById(R.id.imgMonitoringPlan);
        nameView = (TextViewBase) itemView.findViewById(R.id.lblName);
        monitoredByView = (TextViewBase) itemView.findViewById(R.id.lblMonitoredBy);
        adherenceProgress = itemView.findViewById(R.id.prgsTrackerAdherence);

        // Error and placeholder both use the default plan icon, and the icon is set right away so
        // the row has an image before any load.
        thumbnail.errorResId = R.drawable.monitoring_plan_default_icon;
        thumbnail.placeholderResId = R.drawable.monitoring_plan_default_icon;
        thumbnail.imageView.setImageResource(R.drawable.monitoring_plan_default_icon);

        clickable = true;
        trackersAdherenceIcon = itemView.findViewById(R.id.imgTrackersAdherenceIcon);
    }

    public void bind(final CCPackageModel packageModel) {

        if (packageModel != null) {
            if (packageModel.getThumbnailUrl() != null && !packageModel.getThumbnailUrl().trim().isEmpty()) {
                // A non-blank URL is loaded remotely; otherwise the default icon replaces any
                // image left from an earlier bind.
                thumbnail.loadImage(packageModel.getThumbnailUrl(), 2);
            } else {
                thumbnail.imageView.setImageResource(R.drawable.monitoring_plan_default_icon);
            }

            if (packageModel.getName() != null && !packageModel.getName().trim().isEmpty()) {
                nameView.setText(packageModel.getName());
            } else {
                // Cleared explicitly so a reused holder does not keep the previous plan's name.
                nameView.setText("");
            }

            if (packageModel.getPatientMonitorTeams() != null && !packageModel.getPatientMonitorTeams().isEmpty()) {
                String monitoredBy = "";
                for (MonitoringTeamModel team : packageModel.getPatientMonitorTeams()) {
                    // Team names are trimmed and joined with ", ", e.g. teams "A" and "B" give "A,
                    // B".
                    monitoredBy = StringUtils2.newBuilder(monitoredBy).append(monitoredBy.trim().isEmpty() ? "" : ", ").append(team.getName().trim()).toString();
                }

                SpannableString spannableString = new SpannableString(monitoredBy);
                // The color span covers only the joined names; the label placed before them keeps
                // the view's own text color.
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(itemView.getContext(), R.color.app_label_black_color)), 0, monitoredBy.length(), 0);
                monitoredByView.setText(TextUtils.concat(itemView.getContext().getString(R.string.monitoring_plan_detail_monitored_by_label), " ", spannableString));
            } else {
                monitoredByView.setText("");
            }


            // With no subscription, the donut and icon keep whatever visibility they already had.
            if (packageModel.getSubscription() != null) {
                CCPackageSubscriptionModel subscriptionModel = packageModel.getSubscription();
                if (subscriptionModel.getAdherencePercentage() != null) {
                    String hasAdherance = "0";
                    Context appContext = AppController.getAppContext();
                    int privateMode = PreferenceStore.privateMode;
                    // The flag is read from an app-wide private preferences file on every bind, so
                    // a change shows up the next time a row binds.
                    SharedPreferences prefs = appContext.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);

                    hasAdherance = prefs.getString("HASADHERENCE", "0");

                    // Only "1" (case ignored) shows the donut and icon; the default "0" or any
                    // other value hides both even when a percentage exists.
                    if (hasAdherance.equalsIgnoreCase("1")) {
                        adherenceProgress.setDonut_progress(subscriptionModel.getAdherencePercentage());
                        adherenceProgress.setVisibility(View.VISIBLE);
                        trackersAdherenceIcon.setVisibility(View.VISIBLE);
                    } else {
                        adherenceProgress.setVisibility(View.GONE);
                        trackersAdherenceIcon.setVisibility(View.GONE);
                    }
                } else {
                    adherenceProgress.setVisibility(View.GONE);
                    trackersAdherenceIcon.setVisibility(View.GONE);
                }
            }

            // Each bind replaces the previous listener with one holding this packageModel, so a
            // click opens the plan bound last. The extras use keys "1" and "2", which the
            // receiving activity must read.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickable) {
                        Intent intent = new Intent(itemView.getContext(), MonitoringPlanInfoActivity.class);
                        intent.putExtra("1", packageModel);
                        intent.putExtra("2", packageModel.getCcPackageId());
                        itemView.getContext().startActivity(intent);
                    }
                }
            });
        } else {
            // A null model resets the image and texts but leaves the click listener and adherence
            // views as they were.
            thumbnail.imageView.setImageResource(R.drawable.monitoring_plan_default_icon);
            nameView.setText("");
            monitoredByView.setText("");
        }
    }
}
