package com.privonex.health.hppatient.modules.jalsalio.models.medical_reports;

import java.io.Serializable;

/**
 * One medical report (test) of the patient: its name, the date it was taken (dd/MM/yyyy), results,
 * who prescribed it, where it was done, notes and its attachments (their JSON text). It travels to
 * the report form as the "MODEL" extra.
 */
public class MedicalReportsMainListModel implements Serializable {
    public String id = "";
    public String text = "";
    public String testTakenDate = "";
    public String testResults = "";
    public String prescribedBy = "";
    public String testCentre = "";
    public String notes = "";
    public String attachments = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTestTakenDate() {
        return testTakenDate;
    }

    public void setTestTakenDate(String testTakenDate) {
        this.testTakenDate = testTakenDate;
    }

    public String getTestResults() {
        return testResults;
    }

    public void setTestResults(String testResults) {
        this.testResults = testResults;
    }

    public String getPrescribedBy() {
        return prescribedBy;
    }

    public void setPrescribedBy(String prescribedBy) {
        this.prescribedBy = prescribedBy;
    }

    public String getTestCentre() {
        return testCentre;
    }

    public void setTestCentre(String testCentre) {
        this.testCentre = testCentre;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
}
