/*
 * Receives the outcome of uploading stored tracker entries. On success it shows a confirmation
 * toast, opens the blood pressure log and graph screen, and finishes the current activity. On
 * failure it only finishes the activity.
 */
package app.tracker.omron.connect;

import android.content.Intent;
import android.widget.Toast;

import app.trackers.sync.DataSyncListener;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

public class DataSyncCallback implements DataSyncListener
{
    public final OmronDataCollectionFragment fragment;

    public DataSyncCallback(OmronDataCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataSyncSuccess()
    {
        // The guard means a result that arrives after the activity is gone or destroyed does
        // nothing at all.
        if(fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            AppUtils.showCustomToast(fragment.getActivity(),
                    fragment.getString(R.string.add_sensor_success_message_server),
                    Toast.LENGTH_SHORT);

            Intent intent = new Intent(fragment.getActivity(), IndividualTrackerLogWithGraph.class);
            // These extras select the blood pressure tracker and mark the device screen as the
            // source for the log screen.
            intent.putExtra("TYPE", "Blood Pressure");
            intent.putExtra("FROM", "MY_DEVICES");
            intent.putExtra("TRACKER_ID", "1");
            intent.putExtra("HAS_ATTACHMENT", true);
            fragment.getActivity().startActivity(intent);
            // Finishing after startActivity takes the collection screen off the back stack, so
            // Back from the log does not return to it.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void dataSyncFail() {
        if(fragment.getActivity() != null && !fragment.getActivity().isDestroyed())
            fragment.getActivity().finish();
    }
}
