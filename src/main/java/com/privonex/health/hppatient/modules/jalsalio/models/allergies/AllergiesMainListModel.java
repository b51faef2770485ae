package com.privonex.health.hppatient.modules.jalsalio.models.allergies;

import java.io.Serializable;

/**
 * One allergy of the patient as the allergy list reads it ("allergies" of patients/getAllergy):
 * name, trigger, reaction, frequency, first diagnosis (day, month, year), notes and the linked
 * medications (kept as their JSON text, the first one also by id and name). It travels between the
 * list, detail and edit screens as the "MODEL" extra.
 */
public class AllergiesMainListModel implements Serializable {
    public String text = "";
    public String id = "";
    public boolean canDelete;
    public String triggeredBy = "";
    public String notes = "";
    public String diagnosedDate = "";
    public String diagnosedMonth = "";
    public String diagnosedYear = "";
    public String howOftenItOccur = "";
    public String reaction = "";
    public String medicationId = "";
    public String medicationName = "";
    public String medication = "";
    public int resorceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getTriggeredBy() {
        return triggeredBy;
    }

    public void setTriggeredBy(String triggeredBy) {
        this.triggeredBy = triggeredBy;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDiagnosedDate() {
        return diagnosedDate;
    }

    public void setDiagnosedDate(String diagnosedDate) {
        this.diagnosedDate = diagnosedDate;
    }

    public String getDiagnosedMonth() {
        return diagnosedMonth;
    }

    public void setDiagnosedMonth(String diagnosedMonth) {
        this.diagnosedMonth = diagnosedMonth;
    }

    public String getDiagnosedYear() {
        return diagnosedYear;
    }

    public void setDiagnosedYear(String diagnosedYear) {
        this.diagnosedYear = diagnosedYear;
    }

    public String getHowOftenItOccur() {
        return howOftenItOccur;
    }

    public void setHowOftenItOccur(String howOftenItOccur) {
        this.howOftenItOccur = howOftenItOccur;
    }

    public String getReaction() {
        return reaction;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public String getMedicationId() {
        return medicationId;
    }

    public void setMedicationId(String medicationId) {
        this.medicationId = medicationId;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public int getResorceId() {
        return resorceId;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }
}
