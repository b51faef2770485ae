package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The remote monitoring plan prescribed in an encounter: the package, when it was last renewed (epoch ms) and its last invoice.
 */
public class RmSubscription implements Serializable {

    private CcPackage ccPackage;
    private long lastRenewed;
    private LastInvoice lastInvoice;

    public CcPackage getCcPackage() {
        return ccPackage;
    }

    public void setCcPackage(CcPackage ccPackage) {
        this.ccPackage = ccPackage;
    }

    public long getLastRenewed() {
        return lastRenewed;
    }

    public void setLastRenewed(long lastRenewed) {
        this.lastRenewed = lastRenewed;
    }

    public LastInvoice getLastInvoice() {
        return lastInvoice;
    }

    public void setLastInvoice(LastInvoice lastInvoice) {
        this.lastInvoice = lastInvoice;
    }

    /** The monitoring package: its name and trackers. */
    public static class CcPackage implements Serializable {
        private String name;
        private List<Trackable> trackables;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Trackable> getTrackables() {
            return trackables;
        }

        public void setTrackables(List<Trackable> trackables) {
            this.trackables = trackables;
        }
    }
}
