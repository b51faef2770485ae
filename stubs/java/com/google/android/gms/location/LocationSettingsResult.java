// Stand-in for Google Play services' location settings result (com.google.android.gms.location.LocationSettingsResult; play-services-location is not served): the answer of a location settings check, its status.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class LocationSettingsResult implements Result {
    public final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
