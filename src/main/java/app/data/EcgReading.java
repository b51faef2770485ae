/*
 * Timestamped ECG reading with its codes, duration, label, rates, mood and wave data.
 */
package app.data;

public interface EcgReading extends Timestamped {
    int getCode();
    int getLevel();
    long getDuration();
    int getFlag();
    String getLabel();
    int getCount();
    int getRespiratoryRate();
    int getHrv();
    int getMood();
    String getWave();
}
