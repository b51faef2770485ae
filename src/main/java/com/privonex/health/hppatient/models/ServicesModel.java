package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * A service offering of the organisation: id, name, kind (offeringsType) and its length in minutes.
 */
public class ServicesModel implements Serializable {
    private String id;
    private String name;
    private String offeringsType;
    private long scheduledDurationInMins;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfferingsType() {
        return offeringsType;
    }

    public void setOfferingsType(String offeringsType) {
        this.offeringsType = offeringsType;
    }

    public long getScheduledDurationInMins() {
        return scheduledDurationInMins;
    }

    public void setScheduledDurationInMins(long scheduledDurationInMins) {
        this.scheduledDurationInMins = scheduledDurationInMins;
    }
}
