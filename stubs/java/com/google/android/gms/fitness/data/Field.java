// Stand-in for Google Fit's data field (com.google.android.gms.fitness.data.Field; play-services-fitness is not served): a named value of a data type.
package com.google.android.gms.fitness.data;

public final class Field {

    public static final int FORMAT_FLOAT = 2;

    public static final Field FIELD_BPM = new Field("bpm", FORMAT_FLOAT);

    private final String name;
    private final int format;

    Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    @Override
    public String toString() {
        return name + (format == FORMAT_FLOAT ? "(f)" : "(i)");
    }
}
