package app.fit.auth;

import com.google.android.gms.common.api.ResultCallback;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.BleScanCallback;

/**
 * An abstract base class typed on {@link Status}, for anonymous callbacks.
 */
public abstract class FitStatusResult extends BleScanCallback implements ResultCallback<Status> {}
