package com.privonex.health.hppatient.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One organisation phone number: calling code and number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact implements Serializable {
    private String phoneCallingCode;
    private String phoneNumber;

    public String getPhoneCallingCode() {
        return phoneCallingCode;
    }

    public void setPhoneCallingCode(String phoneCallingCode) {
        this.phoneCallingCode = phoneCallingCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
