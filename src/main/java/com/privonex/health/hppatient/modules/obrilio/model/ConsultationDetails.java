package com.privonex.health.hppatient.modules.obrilio.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a participant signal: everyone in the call, the appointment, the seconds left
 * ("-1" when the sender does not say) and the sender's user id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultationDetails {
    private List<Participant> participants = new ArrayList<>();
    private String appointmentId;
    private String timeInSeconds;
    private String sender;

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getTimeInSeconds() {
        return timeInSeconds;
    }

    public void setTimeInSeconds(String timeInSeconds) {
        this.timeInSeconds = timeInSeconds;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
