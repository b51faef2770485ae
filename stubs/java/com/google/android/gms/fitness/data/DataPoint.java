// Stand-in for Google Fit's data point (com.google.android.gms.fitness.data.DataPoint; play-services-fitness is not served): one reading of a data type. Only a test's own call (Fitness.giveReading) makes one.
package com.google.android.gms.fitness.data;

public final class DataPoint {

    private final DataType dataType;
    private final Value[] values;

    DataPoint(DataType dataType, Value[] values) {
        this.dataType = dataType;
        this.values = values;
    }

    /** Not public in the library: the stand-in's Fitness makes a heart rate point with this. */
    public static DataPoint heartRate(float bpm) {
        return new DataPoint(DataType.TYPE_HEART_RATE_BPM, new Value[]{new Value(bpm)});
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        int index = dataType.getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(String.format("%s not a field of %s", field, dataType));
        }
        return values[index];
    }
}
