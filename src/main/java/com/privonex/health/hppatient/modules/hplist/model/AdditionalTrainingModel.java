package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * One additional training of a provider: the qualification, the college and the year.
 */
public class AdditionalTrainingModel implements Serializable {
    private String qualification;
    private String college;
    private String yearOfGraduation;

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getYearOfGraduation() {
        return yearOfGraduation;
    }

    public void setYearOfGraduation(String yearOfGraduation) {
        this.yearOfGraduation = yearOfGraduation;
    }
}
