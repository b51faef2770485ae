package com.privonex.health.hppatient.modules.jalsalio.models.medication;

/**
 * One dosage of a medication: quantity and its unit (id and shown text), how often, and when it
 * is taken, with the form's picture.
 */
public class MedicationDosageModel {
    public String dosageQuantityFrequency = "";
    public String dosageQuantityTaken = "";
    public String dosageQuantityInput = "";
    public String dosageQuantitySelect = "";
    public String dosageQuantityDrop = "";
    public int imageResId;

    public String getDosageQuantityFrequency() {
        return dosageQuantityFrequency;
    }

    public void setDosageQuantityFrequency(String dosageQuantityFrequency) {
        this.dosageQuantityFrequency = dosageQuantityFrequency;
    }

    public String getDosageQuantityTaken() {
        return dosageQuantityTaken;
    }

    public void setDosageQuantityTaken(String dosageQuantityTaken) {
        this.dosageQuantityTaken = dosageQuantityTaken;
    }

    public String getDosageQuantityInput() {
        return dosageQuantityInput;
    }

    public void setDosageQuantityInput(String dosageQuantityInput) {
        this.dosageQuantityInput = dosageQuantityInput;
    }

    public String getDosageQuantitySelect() {
        return dosageQuantitySelect;
    }

    public void setDosageQuantitySelect(String dosageQuantitySelect) {
        this.dosageQuantitySelect = dosageQuantitySelect;
    }

    public String getDosageQuantityDrop() {
        return dosageQuantityDrop;
    }

    public void setDosageQuantityDrop(String dosageQuantityDrop) {
        this.dosageQuantityDrop = dosageQuantityDrop;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
