/*
 * Plain holder for a temperature as a double and its time as a long. toString prints both in a
 * "ThermBean{ts=..., temp=...}" form.
 */
package app.data;

import app.text.StringUtils2;

public class ThermometerReading implements Timestamped {

    public long timestamp;
    public double temperature;

    public ThermometerReading(long ts, double temp) {
        timestamp = ts;
        temperature = temp;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public String toString() {
        return StringUtils2.newBuilder("ThermBean{").
                append("ts=").append(timestamp).
                append(", temp=").append(temperature).append('}').toString();
    }
}
