// Stand-in for Google Fit's data point listener (com.google.android.gms.fitness.request.OnDataPointListener; play-services-fitness is not served).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;

public interface OnDataPointListener {

    void onDataPoint(DataPoint dataPoint);
}
