// Stand-in for Google Fit's data type (com.google.android.gms.fitness.data.DataType; play-services-fitness is not served): here only the heart rate type a pulse sensor delivers.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", Field.FIELD_BPM);

    private final String name;
    private final List<Field> fields;

    DataType(String name, Field field) {
        this.name = name;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The type of this name, or null. */
    static DataType forName(String name) {
        return TYPE_HEART_RATE_BPM.name.equals(name) ? TYPE_HEART_RATE_BPM : null;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
