package app.health.monitor.measure;

import android.content.IntentSender;
import android.view.View;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * ResolutionCallback handles the location settings result and starts the
 * resolution when the user has to act on it.
 */
public class ResolutionCallback implements ResultCallback<LocationSettingsResult> {

	public final OmronConnectionFragment fragment;

	/* Initialize a new instance of this callback with the fragment to use */
	public ResolutionCallback(OmronConnectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(LocationSettingsResult result) {
		final Status status = result.getStatus();
		// Any other status code is ignored and the progress indicator is left as it is.
		switch (status.getStatusCode()) {

		// If the Status Code is SUCCESS, there is nothing to resolve
		case CommonStatusCodes.SUCCESS:
			OmronConnectionFragment.setProgressVisibility(View.GONE);
			break;

		// If the Status Code is RESOLUTION_REQUIRED, the change needs
		// to be acknowledged by the user
		case CommonStatusCodes.RESOLUTION_REQUIRED: {
			try {
				// The resolution only starts while fragment.getActivity() is non-null and not destroyed. Its
				// result returns with request code 2.
				if (fragment.getActivity() != null
						&& !fragment.getActivity().isDestroyed()) {
					status.startResolutionForResult(fragment.getActivity(),
							2);
				}
				break;
			} catch (IntentSender.SendIntentException e) {
				break;
			}
		}
		}
	}
}
