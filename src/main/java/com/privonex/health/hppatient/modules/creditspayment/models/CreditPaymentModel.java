package com.privonex.health.hppatient.modules.creditspayment.models;

import java.io.Serializable;

/**
 * One consultation credit package of the patient: its name and service, the credits it holds,
 * how many are used and left, its status (ACTIVE, EXPIRED, ARCHIVED), its row position for the
 * past-credit summary, and its validity (milliseconds; validTillTs "-1" for no end).
 */
public class CreditPaymentModel implements Serializable {
    private String name = "";
    private String service = "";
    private String credits = "";
    private String status = "";
    private String creditsRemaining = "";
    private String creditsUsed = "";
    private String usedCredits = "";
    private String pastcreditsUsed = "";
    private String pastcreditsRemaining = "";
    private String position = "";
    private String validFromTs = "";
    private String validTillTs = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreditsRemaining() {
        return creditsRemaining;
    }

    public void setCreditsRemaining(String creditsRemaining) {
        this.creditsRemaining = creditsRemaining;
    }

    public String getCreditsUsed() {
        return creditsUsed;
    }

    public void setCreditsUsed(String creditsUsed) {
        this.creditsUsed = creditsUsed;
    }

    public String getUsedCredits() {
        return usedCredits;
    }

    public void setUsedCredits(String usedCredits) {
        this.usedCredits = usedCredits;
    }

    public String getPastcreditsUsed() {
        return pastcreditsUsed;
    }

    public void setPastcreditsUsed(String pastcreditsUsed) {
        this.pastcreditsUsed = pastcreditsUsed;
    }

    public String getPastcreditsRemaining() {
        return pastcreditsRemaining;
    }

    public void setPastcreditsRemaining(String pastcreditsRemaining) {
        this.pastcreditsRemaining = pastcreditsRemaining;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getValidFromTs() {
        return validFromTs;
    }

    public void setValidFromTs(String validFromTs) {
        this.validFromTs = validFromTs;
    }

    public String getValidTillTs() {
        return validTillTs;
    }

    public void setValidTillTs(String validTillTs) {
        this.validTillTs = validTillTs;
    }
}
