package com.privonex.health.hppatient.modules.appointments.model;

import java.io.Serializable;

/**
 * One day of the older booking screen's timings list: the day and its times as text.
 */
public class AppointmentTimingModel implements Serializable {
    private String week;
    private String time;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
