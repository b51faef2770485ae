package app.trackers;

import com.midoctor24h.midoctor24h.R;

/**
 * The icon of a health tracker by its name.
 */
public class TrackerIcons {

    /** Every tracker shows the monitoring icon until trackers have icons of their own. */
    public static int getIconRes(String trackerName) {
        return R.drawable.log_con_remote_monitoring;
    }
}
