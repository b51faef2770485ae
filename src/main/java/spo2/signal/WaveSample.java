package spo2.signal;

/** One point of a filtered wave: its sample number, its value and the baseline it was taken from. */
public class WaveSample {
    public final long index;
    public final double value;
    public final double baseline;

    public WaveSample(long index, double value) {
        this(index, value, 0);
    }

    public WaveSample(long index, double value, double baseline) {
        this.index = index;
        this.value = value;
        this.baseline = baseline;
    }
}
