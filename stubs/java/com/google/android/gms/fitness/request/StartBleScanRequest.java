// Stand-in for Google Fit's BLE scan request (com.google.android.gms.fitness.request.StartBleScanRequest; play-services-fitness is not served): the data types looked for, the callback and the scan's length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StartBleScanRequest {

    private final List<DataType> dataTypes;
    private final BleScanCallback callback;
    private final int timeoutSecs;

    StartBleScanRequest(Builder builder) {
        dataTypes = Collections.unmodifiableList(Arrays.asList(builder.dataTypes));
        callback = builder.callback;
        timeoutSecs = builder.timeoutSecs;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public int getTimeoutSecs() {
        return timeoutSecs;
    }

    /** Not public in the library: the stand-in's Fitness.BleApi reads the callback here. */
    public BleScanCallback getBleScanCallback() {
        return callback;
    }

    public static class Builder {
        private DataType[] dataTypes = new DataType[0];
        private BleScanCallback callback;
        private int timeoutSecs = 10;

        public Builder setDataTypes(DataType... dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }

        public Builder setBleScanCallback(BleScanCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTimeoutSecs(int stopTimeSecs) {
            if (stopTimeSecs <= 0) {
                throw new IllegalArgumentException("Stop time must be greater than zero");
            }
            if (stopTimeSecs > 60) {
                throw new IllegalArgumentException("Stop time must be less than 1 minute");
            }
            timeoutSecs = stopTimeSecs;
            return this;
        }

        public StartBleScanRequest build() {
            if (callback == null) {
                throw new IllegalStateException("Must set BleScanCallback");
            }
            return new StartBleScanRequest(this);
        }
    }
}
