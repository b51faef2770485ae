package com.privonex.health.hppatient.modules.brivavio.models.sensor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The readings of one recording, in the order they came. The computed entries are what gets
 * stored: one pulse reading per minute, the average of that minute's readings.
 */
public class SensorEntries<T extends BaseSensorModel> extends ArrayList<T> {

    @SuppressWarnings("unchecked")
    public <M extends BaseSensorModel> List<M> getComputedTrackerEntriesForPulse() {
        Map<Long, List<BaseSensorModel>> minutes = new LinkedHashMap<>();
        for (BaseSensorModel reading : this) {
            long minute;
            try {
                minute = Long.parseLong(reading.getDateCreated()) / 60000L;
            } catch (NumberFormatException e) {
                minute = 0;
            }
            if (!minutes.containsKey(minute)) {
                minutes.put(minute, new ArrayList<BaseSensorModel>());
            }
            minutes.get(minute).add(reading);
        }
        List<M> computed = new ArrayList<>();
        for (List<BaseSensorModel> readings : minutes.values()) {
            int sum = 0;
            for (BaseSensorModel reading : readings) {
                sum += Integer.parseInt(reading.getValue().trim());
            }
            BaseSensorModel last = readings.get(readings.size() - 1);
            computed.add((M) new PulseModel(String.valueOf(Math.round(sum / (float) readings.size())), last.getDateCreated()));
        }
        return computed;
    }
}
