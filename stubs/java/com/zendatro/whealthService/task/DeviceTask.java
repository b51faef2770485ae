// Stand-in for the "Health Monitor" vendor measurement tasks (blood pressure, temperature, SpO2, ECG, test paper, battery): with no device attached they measure nothing.
package com.zendatro.whealthService.task;

import app.health.listener.SpO2ResultListener;
import app.health.reading.NullPair;

public class DeviceTask {

    public SpO2ResultListener spO2ResultListener;

    public void start(NullPair... params) {
    }

    public void start(int type) {
    }

    public void stop() {
    }

    public void setOnSpO2ResultListener(SpO2ResultListener listener) {
        this.spO2ResultListener = listener;
    }

    public int getPower() {
        return 0;
    }
}
