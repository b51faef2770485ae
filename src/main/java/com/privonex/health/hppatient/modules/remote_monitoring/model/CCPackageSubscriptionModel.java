package com.privonex.health.hppatient.modules.remote_monitoring.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's subscription to a care plan (one ccPackageSubscriptionList item, or a ccPackage's subscription). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CCPackageSubscriptionModel implements Serializable {
    private CCPackageModel melsaVelPackage;
    private List<MonitoredTrackablesModel> trackables = new ArrayList<>();
    private int remainingQuestionsCount;
    private Integer subscriptionStatus;
    private String adherencePercentage;
    private Boolean isValueMissed;
    private Boolean isValueBreached;
    private Integer missedValueCount;
    private String paymentFrequency;
    private String paymentMethod;
    private String nextRenewal;
    private String lastRenewed;
    private Integer noOfDaysRemaining;
    private List<InvoiceModel> invoices;
    private InvoiceModel lastInvoice;

    public CCPackageModel getMelsaVelPackage() {
        return melsaVelPackage;
    }

    public void setMelsaVelPackage(CCPackageModel melsaVelPackage) {
        this.melsaVelPackage = melsaVelPackage;
    }

    public List<MonitoredTrackablesModel> getTrackables() {
        return trackables;
    }

    public void setTrackables(List<MonitoredTrackablesModel> trackables) {
        this.trackables = trackables;
    }

    public int getRemainingQuestionsCount() {
        return remainingQuestionsCount;
    }

    public void setRemainingQuestionsCount(int remainingQuestionsCount) {
        this.remainingQuestionsCount = remainingQuestionsCount;
    }

    public Integer getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(Integer subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getAdherencePercentage() {
        return adherencePercentage;
    }

    public void setAdherencePercentage(String adherencePercentage) {
        this.adherencePercentage = adherencePercentage;
    }

    public Boolean getIsValueMissed() {
        return isValueMissed;
    }

    public void setIsValueMissed(Boolean isValueMissed) {
        this.isValueMissed = isValueMissed;
    }

    public Boolean getIsValueBreached() {
        return isValueBreached;
    }

    public void setIsValueBreached(Boolean isValueBreached) {
        this.isValueBreached = isValueBreached;
    }

    public Integer getMissedValueCount() {
        return missedValueCount;
    }

    public void setMissedValueCount(Integer missedValueCount) {
        this.missedValueCount = missedValueCount;
    }

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getNextRenewal() {
        return nextRenewal;
    }

    public void setNextRenewal(String nextRenewal) {
        this.nextRenewal = nextRenewal;
    }

    public String getLastRenewed() {
        return lastRenewed;
    }

    public void setLastRenewed(String lastRenewed) {
        this.lastRenewed = lastRenewed;
    }

    public Integer getNoOfDaysRemaining() {
        return noOfDaysRemaining;
    }

    public void setNoOfDaysRemaining(Integer noOfDaysRemaining) {
        this.noOfDaysRemaining = noOfDaysRemaining;
    }

    public List<InvoiceModel> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceModel> invoices) {
        this.invoices = invoices;
    }

    public InvoiceModel getLastInvoice() {
        return lastInvoice;
    }

    public void setLastInvoice(InvoiceModel lastInvoice) {
        this.lastInvoice = lastInvoice;
    }
}
