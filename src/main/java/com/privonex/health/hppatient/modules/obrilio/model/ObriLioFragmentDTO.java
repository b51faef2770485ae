package com.privonex.health.hppatient.modules.obrilio.model;

import java.io.Serializable;

/**
 * What the call screen shows of one consultation (its "model" argument): the appointment id
 * (sessionId, which the screen reports to the server), the doctor, the patient's picture, the
 * session length in minutes and the seconds left and used.
 */
public class ObriLioFragmentDTO implements Serializable {
    private String sessionId;
    private String drName;
    private String drProfileIcon;
    private String patientProfileIcon;
    private String sessionDuration;
    private String sessionSeconds;
    private Integer remainingTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getDrProfileIcon() {
        return drProfileIcon;
    }

    public void setDrProfileIcon(String drProfileIcon) {
        this.drProfileIcon = drProfileIcon;
    }

    public String getPatientProfileIcon() {
        return patientProfileIcon;
    }

    public void setPatientProfileIcon(String patientProfileIcon) {
        this.patientProfileIcon = patientProfileIcon;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(String sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    /** The session length in minutes; 0 when it is not a number. */
    public int getSessionDurationAsInt() {
        try {
            return Integer.parseInt(sessionDuration.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getSessionSeconds() {
        return sessionSeconds;
    }

    public void setSessionSeconds(String sessionSeconds) {
        this.sessionSeconds = sessionSeconds;
    }

    public Integer getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }
}
