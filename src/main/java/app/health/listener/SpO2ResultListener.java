/*
 * Declares the callbacks set on the oxygen task: an error number, completion, and progress values
 * for SpO2 and pulse rate.
 */
package app.health.listener;

public interface SpO2ResultListener {
    void onSpO2Error(int errorNumber);

    void onSpO2Finish();

    void onSpO2Progress(int SPO2, int PR);
}
