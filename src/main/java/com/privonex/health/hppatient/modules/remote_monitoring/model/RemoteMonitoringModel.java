package com.privonex.health.hppatient.modules.remote_monitoring.model;

import java.io.Serializable;

/** A row of the older remote monitoring list (RemoteMonitoringListAdapter): a title row (viewType "1") or a plan (viewType "2"). */
public class RemoteMonitoringModel implements Serializable {
    private String viewType;
    private String viewTypeTitle;
    private String name;
    private String thumbnailUrl;
    private String trackables;
    private String organization;

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewTypeTitle() {
        return viewTypeTitle;
    }

    public void setViewTypeTitle(String viewTypeTitle) {
        this.viewTypeTitle = viewTypeTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTrackables() {
        return trackables;
    }

    public void setTrackables(String trackables) {
        this.trackables = trackables;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
