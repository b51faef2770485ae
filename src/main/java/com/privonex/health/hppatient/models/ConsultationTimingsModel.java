package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * One weekly working period of a doctor for a service at a location: the day (MONDAY ...) and its start and end in minutes of the day.
 */
public class ConsultationTimingsModel implements Serializable {
    private String dayOfWeek;
    private long startTime;
    private long endTime;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
