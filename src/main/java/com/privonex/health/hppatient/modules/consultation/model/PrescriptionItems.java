package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * One medicine of an encounter's prescription: the medication, its dosage and quantity.
 */
public class PrescriptionItems implements Serializable {

    private Medication medication;
    private String dosage;
    private String quantity;

    public Medication getMedication() {
        return medication;
    }

    public void setMedication(Medication medication) {
        this.medication = medication;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /** The medicine prescribed: its name, strength and how it is taken. */
    public static class Medication implements Serializable {
        private String name;
        private String dosageStrength;
        private String medStr;
        private String howTaken;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDosageStrength() {
            return dosageStrength;
        }

        public void setDosageStrength(String dosageStrength) {
            this.dosageStrength = dosageStrength;
        }

        public String getMedStr() {
            return medStr;
        }

        public void setMedStr(String medStr) {
            this.medStr = medStr;
        }

        public String getHowTaken() {
            return howTaken;
        }

        public void setHowTaken(String howTaken) {
            this.howTaken = howTaken;
        }
    }
}
