package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * One degree of a provider: the qualification and the year of graduation.
 */
public class AcadamicsModel implements Serializable {
    private String qualification;
    private String yearOfGraduation;

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getYearOfGraduation() {
        return yearOfGraduation;
    }

    public void setYearOfGraduation(String yearOfGraduation) {
        this.yearOfGraduation = yearOfGraduation;
    }
}
