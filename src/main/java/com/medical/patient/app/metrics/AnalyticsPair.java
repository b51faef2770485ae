package com.medical.patient.app.metrics;

/**
 * One property of a tracked event: a key and its value.
 */
public class AnalyticsPair {
    public final String key;
    public final String value;

    public AnalyticsPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
