package com.privonex.health.hppatient.modules.jalsalio.models.medication;

/**
 * One form of medication on the form's strip (tablet, capsule ...): its label, id, its two pictures
 * (not chosen / chosen) and whether it is the chosen one.
 */
public class FormOfMedicationModel {
    public boolean isSelected;
    public String label = "";
    public String id = "";
    public int imageResIdAct;
    public int imageResIdInAct;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImageResIdAct() {
        return imageResIdAct;
    }

    public void setImageResIdAct(int imageResIdAct) {
        this.imageResIdAct = imageResIdAct;
    }

    public int getImageResIdInAct() {
        return imageResIdInAct;
    }

    public void setImageResIdInAct(int imageResIdInAct) {
        this.imageResIdInAct = imageResIdInAct;
    }
}
