/*
 * Toolbar callback for the blood pressure BLE activity. Each completed step flips the connection
 * fragment's state between 4 and 6, closing finishes the activity, and message and idle events are
 * ignored.
 */
package app.tracker.omron.ble;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.omronHEM9210.activity.OmronHEM9200BLEActivity;

public class OmronConnectionListener implements ToolbarHelper.ActivityCallback
{
    /**
     * Host activity whose connectionFragment is read and updated on every completed step.
     */
    public final OmronHEM9200BLEActivity activity;

    public OmronConnectionListener(OmronHEM9200BLEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStepComplete()
    {
        // States toggle only while the fragment is added. Any state other than 4 or 6 is left unchanged.
        if(activity.connectionFragment.isAdded())
        {
            // Switch between the connection states 4 and 6
            int currentConnectionState = activity.connectionFragment.connectionState;
            if(currentConnectionState == 4) {
                activity.connectionFragment.setConnectionState(6);
            }
            else if(currentConnectionState == 6) {
                activity.connectionFragment.setConnectionState(4);
            }
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose() {
        // Closing ends the whole activity, not only the current fragment.
        activity.finish();
    }

    @Override
    public void onIdle() { }
}
