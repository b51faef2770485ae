package com.privonex.health.hppatient.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The organisation's emergency, office and support numbers, as sent in "organizationContacts".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationContact implements Serializable {
    private List<Contact> emergencyContacts;
    private List<Contact> officeContacts;
    private List<Contact> supportContacts;

    public List<Contact> getEmergencyContacts() {
        return emergencyContacts;
    }

    public void setEmergencyContacts(List<Contact> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }

    public List<Contact> getOfficeContacts() {
        return officeContacts;
    }

    public void setOfficeContacts(List<Contact> officeContacts) {
        this.officeContacts = officeContacts;
    }

    public List<Contact> getSupportContacts() {
        return supportContacts;
    }

    public void setSupportContacts(List<Contact> supportContacts) {
        this.supportContacts = supportContacts;
    }
}
