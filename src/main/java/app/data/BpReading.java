/*
 * Blood-pressure reading: systolic, diastolic and pulse values with a timestamp.
 */
package app.data;

public interface BpReading extends Timestamped {
    int getSystolic();
    int getDiastolic();
    int getPulse();
}
