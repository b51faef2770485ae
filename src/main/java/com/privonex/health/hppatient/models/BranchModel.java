package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * A practice location (branch) of the organisation: address, map position and the dates it is closed, as the employee details list it.
 */
public class BranchModel implements Serializable {
    private String id;
    private String serviceId;
    private String name;
    private String address;
    private String zip;
    private String city;
    private String state;
    private String country;
    private String locationMapUrl;
    private Double latitude;
    private Double longitude;
    private String unavailable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocationMapUrl() {
        return locationMapUrl;
    }

    public void setLocationMapUrl(String locationMapUrl) {
        this.locationMapUrl = locationMapUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(String unavailable) {
        this.unavailable = unavailable;
    }
}
