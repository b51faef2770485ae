// Stand-in for the "Health Monitor" vendor measurement tasks (blood pressure, temperature, SpO2, ECG, test paper, battery): they measure nothing by themselves; a test's own call (spO2Reading, temperatureReading, testPaperEvent) hands the listener a reading.
package com.zendatro.whealthService.task;

import app.health.listener.BpResultListener;
import app.health.listener.DeviceCallback;
import app.health.listener.MeasureListener;
import app.health.listener.SpO2ResultListener;
import app.health.listener.ValueListener;
import app.health.reading.NullPair;
import app.health.reading.TestPaper;

public class DeviceTask {

    public SpO2ResultListener spO2ResultListener;
    public DeviceCallback batteryStateListener;
    public BpResultListener bpResultListener;
    public ValueListener btResultListener;
    public MeasureListener testPaperResultListener;
    public TestPaper testPaper;
    public boolean running;

    public void start(NullPair... params) {
        running = true;
    }

    public void start(int type) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void setOnSpO2ResultListener(SpO2ResultListener listener) {
        this.spO2ResultListener = listener;
    }

    public void setOnBpResultListener(BpResultListener listener) {
        this.bpResultListener = listener;
    }

    public void setOnBtResultListener(ValueListener listener) {
        this.btResultListener = listener;
    }

    public void setBatteryStateListener(DeviceCallback listener) {
        this.batteryStateListener = listener;
    }

    public boolean isCharging() {
        return false;
    }

    public int getPower() {
        return 100;
    }

    /** Asks the monitor for its battery level (the stand-in's level does not change). */
    public void batteryQuery() {
    }

    public void setTestPaperResultListener(int type, MeasureListener listener) {
        this.testPaperResultListener = listener;
    }

    public void setTestPaper(int type, TestPaper testPaper) {
        this.testPaper = testPaper;
    }

    /** The monitor's strip reader is there. */
    public boolean isModuleExist() {
        return true;
    }

    /** A test's own call: the strip reader reports this event (5 with the blood-glucose reading). */
    public void testPaperEvent(int type, Object result) {
        if (testPaperResultListener != null) {
            testPaperResultListener.onEcgResult(type, result);
        }
    }

    /** A test's own call: the monitor reads this temperature. */
    public void temperatureReading(double temperature) {
        if (btResultListener != null) {
            btResultListener.onValue(temperature);
        }
    }

    /** A test's own call: the monitor reads this oxygen level and pulse rate. */
    public void spO2Reading(int spo2, int pulseRate) {
        if (spO2ResultListener != null) {
            spO2ResultListener.onSpO2Progress(spo2, pulseRate);
        }
    }
}
