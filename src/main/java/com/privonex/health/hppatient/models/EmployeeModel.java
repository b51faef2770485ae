package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * A healthcare provider as the employee details reply gives it: names, designation, picture and academics.
 */
public class EmployeeModel implements Serializable {
    private String id;
    private String uuid;
    private String firstName;
    private String lastName;
    private String honorific;
    private String designation;
    private String profileIcon;
    private String acadamics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getHonorific() {
        return honorific;
    }

    public void setHonorific(String honorific) {
        this.honorific = honorific;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public String getAcadamics() {
        return acadamics;
    }

    public void setAcadamics(String acadamics) {
        this.acadamics = acadamics;
    }
}
