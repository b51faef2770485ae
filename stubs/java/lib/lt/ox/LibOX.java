// Stand-in for the oximeter vendor's native signal library (lib.lt.ox.LibOX; no published library): its filters pass a batch's mean through, and its SpO2 calculation gives no result (0, 0).
package lib.lt.ox;

public class LibOX {

    public static void init() {
    }

    public static double lowPassFilter125(int[] data) {
        return mean(data);
    }

    public static double lowPassFilter250(int[] data) {
        return mean(data);
    }

    public static double[] calSpO2(double ratio, double amplitudeRed, double amplitudeInfrared) {
        return new double[]{0, 0};
    }

    static double mean(int[] data) {
        double sum = 0;
        for (int v : data) {
            sum += v;
        }
        return data.length == 0 ? 0 : sum / data.length;
    }
}
