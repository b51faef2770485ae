// Stand-in for Google Fit's Sensors interface (com.google.android.gms.fitness.SensorsApi; play-services-fitness is not served): live data points of a sensor to a listener. Fitness.SensorsApi answers it (see Fitness.java).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;

public interface SensorsApi {

    PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener);

    PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener);
}
