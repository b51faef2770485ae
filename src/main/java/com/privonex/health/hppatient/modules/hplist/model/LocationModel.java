package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * A practice location of a provider: the branch, its name, address and contacts, its picture, which service it offers there, and its working hours (time when it has any, timingSlot the raw hours).
 */
public class LocationModel implements Serializable {
    private String id;
    private String branchId;
    private String offeringsType;
    private String vpname;
    private String emails;
    private String address;
    private String website;
    private String url;
    private boolean time;
    private String timingSlot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getOfferingsType() {
        return offeringsType;
    }

    public void setOfferingsType(String offeringsType) {
        this.offeringsType = offeringsType;
    }

    public String getVpname() {
        return vpname;
    }

    public void setVpname(String vpname) {
        this.vpname = vpname;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public String getTimingSlot() {
        return timingSlot;
    }

    public void setTimingSlot(String timingSlot) {
        this.timingSlot = timingSlot;
    }
}
