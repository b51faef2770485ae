// Stand-in for Google Fit's sensor request (com.google.android.gms.fitness.request.SensorRequest; play-services-fitness is not served): which data type to listen to, how often and how exactly.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public class SensorRequest {

    public static final int ACCURACY_MODE_HIGH = 3;

    private final DataType dataType;
    private final long samplingRateMicros;
    private final int accuracyMode;

    SensorRequest(Builder builder) {
        dataType = builder.dataType;
        samplingRateMicros = builder.samplingRateMicros;
        accuracyMode = builder.accuracyMode;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static class Builder {
        private DataType dataType;
        private long samplingRateMicros = -1;
        private int accuracyMode = 2;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setSamplingRate(long interval, TimeUnit timeUnit) {
            if (interval < 0) {
                throw new IllegalArgumentException("Cannot use a negative sampling interval");
            }
            samplingRateMicros = timeUnit.toMicros(interval);
            return this;
        }

        public Builder setAccuracyMode(int accuracyMode) {
            this.accuracyMode = accuracyMode;
            return this;
        }

        public SensorRequest build() {
            if (dataType == null) {
                throw new IllegalStateException("Must call setDataSource() or setDataType()");
            }
            return new SensorRequest(this);
        }
    }
}
