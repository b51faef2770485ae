package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The summary of one encounter: the encounter itself, its appointment, bill, goals and
 * prescription.
 */
public class LogConsultationSummary implements Serializable {

    private Encounter encounter;
    private Appointment appointment;
    private BillingInvoice billingInvoice;
    private List<Goals> goals;
    private Prescription prescription;

    public Encounter getEncounter() {
        return encounter;
    }

    public void setEncounter(Encounter encounter) {
        this.encounter = encounter;
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public BillingInvoice getBillingInvoice() {
        return billingInvoice;
    }

    public void setBillingInvoice(BillingInvoice billingInvoice) {
        this.billingInvoice = billingInvoice;
    }

    public List<Goals> getGoals() {
        return goals;
    }

    public void setGoals(List<Goals> goals) {
        this.goals = goals;
    }

    public Prescription getPrescription() {
        return prescription;
    }

    public void setPrescription(Prescription prescription) {
        this.prescription = prescription;
    }

    /**
     * The appointment of the encounter: its state, the requested and scheduled date (text) and
     * time (minutes after midnight, as text), time zone, organisation and reason.
     */
    public static class Appointment implements Serializable {
        private String state;
        private String requestedDateStringcc;
        private String requestedTime;
        private String scheduledDateStringcc;
        private String scheduledTime;
        private String timezone;
        private Organization organization;
        private String reason;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRequestedDateStringcc() {
            return requestedDateStringcc;
        }

        public void setRequestedDateStringcc(String requestedDateStringcc) {
            this.requestedDateStringcc = requestedDateStringcc;
        }

        public String getRequestedTime() {
            return requestedTime;
        }

        public void setRequestedTime(String requestedTime) {
            this.requestedTime = requestedTime;
        }

        public String getScheduledDateStringcc() {
            return scheduledDateStringcc;
        }

        public void setScheduledDateStringcc(String scheduledDateStringcc) {
            this.scheduledDateStringcc = scheduledDateStringcc;
        }

        public String getScheduledTime() {
            return scheduledTime;
        }

        public void setScheduledTime(String scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public Organization getOrganization() {
            return organization;
        }

        public void setOrganization(Organization organization) {
            this.organization = organization;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /** The organisation of an appointment. */
    public static class Organization implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The bill of the encounter: total, currency and payment status (code and text). */
    public static class BillingInvoice implements Serializable {
        private Double totalAmount;
        private String currencyCode;
        private Integer paymentStatus;
        private String paymentStatusText;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getPaymentStatusText() {
            return paymentStatusText;
        }

        public void setPaymentStatusText(String paymentStatusText) {
            this.paymentStatusText = paymentStatusText;
        }
    }

    /** The medicines prescribed in the encounter. */
    public static class Prescription implements Serializable {
        private List<PrescriptionItems> items;

        public List<PrescriptionItems> getItems() {
            return items;
        }

        public void setItems(List<PrescriptionItems> items) {
            this.items = items;
        }
    }
}
