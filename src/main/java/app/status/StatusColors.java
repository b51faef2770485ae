package app.status;

import com.midoctor24h.midoctor24h.R;

/**
 * The colour of an appointment's state label: red for cancelled, rejected and missed ones,
 * green for confirmed, ongoing and done ones, amber for the ones waiting on someone.
 */
public class StatusColors {

    public static int getStatusColorRes(String stateId) {
        switch (stateId == null ? "" : stateId.trim()) {
            case "3":
            case "5":
            case "6":
                return R.color.app_red;
            case "2":
            case "7":
            case "8":
            case "10":
                return R.color.utils_status_done;
            case "1":
            case "4":
                return R.color.utils_status_attention;
            default:
                return R.color.app_label_color_secondary;
        }
    }
}
