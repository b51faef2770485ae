// Stand-in for Google Fit's field value (com.google.android.gms.fitness.data.Value; play-services-fitness is not served): a float value shown as its number ("72.0").
package com.google.android.gms.fitness.data;

public final class Value {

    private final float value;

    Value(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
