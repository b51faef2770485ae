package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * One weekly working period of a practice location: the day (MONDAY ...) and its start and end in minutes of the day, as text.
 */
public class SlotsModel implements Serializable {
    private String dayOfWeek;
    private String startTime;
    private String endTime;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
