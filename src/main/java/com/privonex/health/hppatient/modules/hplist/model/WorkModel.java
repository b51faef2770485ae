package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * One post in a provider's work experience: hospital, address, designation, details and its dates (current when it still lasts).
 */
public class WorkModel implements Serializable {
    private String whospitalName;
    private String waddress;
    private String wdesignation;
    private String wendDate;
    private String hospitalDetails;
    private boolean current;
    private String startDate;
    private String endDate;

    public String getWhospitalName() {
        return whospitalName;
    }

    public void setWhospitalName(String whospitalName) {
        this.whospitalName = whospitalName;
    }

    public String getWaddress() {
        return waddress;
    }

    public void setWaddress(String waddress) {
        this.waddress = waddress;
    }

    public String getWdesignation() {
        return wdesignation;
    }

    public void setWdesignation(String wdesignation) {
        this.wdesignation = wdesignation;
    }

    public String getWendDate() {
        return wendDate;
    }

    public void setWendDate(String wendDate) {
        this.wendDate = wendDate;
    }

    public String getHospitalDetails() {
        return hospitalDetails;
    }

    public void setHospitalDetails(String hospitalDetails) {
        this.hospitalDetails = hospitalDetails;
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
