/*
 * Dialog click listener that opens the location settings from the given fragment's activity,
 * whichever button was pressed.
 */
package app.health.monitor.measure;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class ShowErrorClickListener implements DialogInterface.OnClickListener {

    public final MonitorInfoFragment activity;

    public ShowErrorClickListener(MonitorInfoFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openLocationSettings(activity.activity);
    }
}
