package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * A doctor or organisation offering video appointments (older booking screen): its consultation, slot length, whether it takes calls only, contact, weekly timings as JSON text, and address.
 */
public class DoctorOrOrganizationModel implements Serializable {
    private String consultationId;
    private String employeeId;
    private String name;
    private String designation;
    private String qualifications;
    private String profileIcon;
    private String appointmentSlot;
    private boolean isAppointmentOnCallOnly;
    private String contactNumber;
    private String timeingResp;
    private String address;
    private String street;
    private String city;
    private String stateName;
    private String countryName;
    private String zip;

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public String getAppointmentSlot() {
        return appointmentSlot;
    }

    public void setAppointmentSlot(String appointmentSlot) {
        this.appointmentSlot = appointmentSlot;
    }

    /** The slot length in minutes, as the reply gives it. */
    public void setAppointmentSlot(int appointmentSlot) {
        this.appointmentSlot = String.valueOf(appointmentSlot);
    }

    public boolean isAppointmentOnCallOnly() {
        return isAppointmentOnCallOnly;
    }

    public void setIsAppointmentOnCallOnly(boolean isAppointmentOnCallOnly) {
        this.isAppointmentOnCallOnly = isAppointmentOnCallOnly;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getTimeingResp() {
        return timeingResp;
    }

    public void setTimeingResp(String timeingResp) {
        this.timeingResp = timeingResp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
