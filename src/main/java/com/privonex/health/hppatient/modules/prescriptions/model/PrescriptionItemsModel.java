package com.privonex.health.hppatient.modules.prescriptions.model;

import java.io.Serializable;

/**
 * One medicine of a prescription: name, quantity, dosage, how it is taken, from and to dates, and whether it is long term.
 */
public class PrescriptionItemsModel implements Serializable {

    private String id;
    private String medicineName;
    private String medicationId;
    private String quantity;
    private String dosage;
    private String howTaken;
    private String startDate;
    private String endDate;
    private String longTerm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicationId() {
        return medicationId;
    }

    public void setMedicationId(String medicationId) {
        this.medicationId = medicationId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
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

    public String getLongTerm() {
        return longTerm;
    }

    public void setLongTerm(String longTerm) {
        this.longTerm = longTerm;
    }
}
