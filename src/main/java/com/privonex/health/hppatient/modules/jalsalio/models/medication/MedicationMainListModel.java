package com.privonex.health.hppatient.modules.jalsalio.models.medication;

import java.io.Serializable;

/**
 * One medication of the patient as the medication form edits it (the "MODEL" extra): name, form,
 * strength ("value,unit id"), dosages (their JSON), how it is taken, dates (dd/MM/yyyy), long
 * term, and what it is for, who prescribed it and its side effects.
 */
public class MedicationMainListModel implements Serializable {
    public String id = "";
    public String name = "";
    public String dosageForm = "";
    public String dosageFormName = "";
    public String dosageStrength = "";
    public String dosageStrengthString = "";
    public String dosageTaken = "";
    public String howTaken = "";
    public String startDate = "";
    public String endDate = "";
    public boolean isLongTerm;
    public String prescribedFor = "";
    public String prescribedBy = "";
    public String expectedSideEffects = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getDosageFormName() {
        return dosageFormName;
    }

    public void setDosageFormName(String dosageFormName) {
        this.dosageFormName = dosageFormName;
    }

    public String getDosageStrength() {
        return dosageStrength;
    }

    public void setDosageStrength(String dosageStrength) {
        this.dosageStrength = dosageStrength;
    }

    public String getDosageStrengthString() {
        return dosageStrengthString;
    }

    public void setDosageStrengthString(String dosageStrengthString) {
        this.dosageStrengthString = dosageStrengthString;
    }

    public String getDosageTaken() {
        return dosageTaken;
    }

    public void setDosageTaken(String dosageTaken) {
        this.dosageTaken = dosageTaken;
    }

    public String getHowTaken() {
        return howTaken;
    }

    public void setHowTaken(String howTaken) {
        this.howTaken = howTaken;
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

    public boolean isLongTerm() {
        return isLongTerm;
    }

    public void setIsLongTerm(boolean isLongTerm) {
        this.isLongTerm = isLongTerm;
    }

    public String getPrescribedFor() {
        return prescribedFor;
    }

    public void setPrescribedFor(String prescribedFor) {
        this.prescribedFor = prescribedFor;
    }

    public String getPrescribedBy() {
        return prescribedBy;
    }

    public void setPrescribedBy(String prescribedBy) {
        this.prescribedBy = prescribedBy;
    }

    public String getExpectedSideEffects() {
        return expectedSideEffects;
    }

    public void setExpectedSideEffects(String expectedSideEffects) {
        this.expectedSideEffects = expectedSideEffects;
    }
}
