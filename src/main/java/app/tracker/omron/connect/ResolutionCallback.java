/*
 * Handles the result of a location settings check for the connection fragment. When resolution is
 * required, it launches the system dialog from the fragment's activity so the user can change the
 * settings; any other status is ignored.
 */
package app.tracker.omron.connect;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class ResolutionCallback implements ResultCallback
{
    public final OmronHem9200ConnectionFragment owner;

    public ResolutionCallback(OmronHem9200ConnectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result result)
    {
        Status status = ((LocationSettingsResult)result).getStatus();
        switch(status.getStatusCode())
        {
            // resolution required: ask the user to change the location settings
            case 6:
                try
                {
                    if(owner.getActivity() != null && !owner.getActivity().isDestroyed())
                        status.startResolutionForResult(owner.getActivity(), 2);
                }
                catch(IntentSender.SendIntentException e) {}
                break;
        }
    }
}
