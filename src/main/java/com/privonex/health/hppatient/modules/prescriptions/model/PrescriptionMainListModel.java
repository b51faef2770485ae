package com.privonex.health.hppatient.modules.prescriptions.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One prescription of the patient: date and time, PDF link, the doctor (name, picture, signature image), its medicines and their names joined. Serializable: the detail screen receives it as the "MODEL" extra.
 */
public class PrescriptionMainListModel implements Serializable {

    private String prescriptionDate;
    private String prescriptionTime;
    private String pdflink;
    private String doctorName;
    private String doctorProfile;
    private String digitalSignature;
    private String fullMedcine;
    private ArrayList<PrescriptionItemsModel> prescriptionItemsModel;

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public String getPrescriptionTime() {
        return prescriptionTime;
    }

    public void setPrescriptionTime(String prescriptionTime) {
        this.prescriptionTime = prescriptionTime;
    }

    public String getPdflink() {
        return pdflink;
    }

    public void setPdflink(String pdflink) {
        this.pdflink = pdflink;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorProfile() {
        return doctorProfile;
    }

    public void setDoctorProfile(String doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public void setDigitalSignature(String digitalSignature) {
        this.digitalSignature = digitalSignature;
    }

    public String getFullMedcine() {
        return fullMedcine;
    }

    public void setFullMedcine(String fullMedcine) {
        this.fullMedcine = fullMedcine;
    }

    public ArrayList<PrescriptionItemsModel> getPrescriptionItemsModel() {
        return prescriptionItemsModel;
    }

    public void setPrescriptionItemsModel(ArrayList<PrescriptionItemsModel> prescriptionItemsModel) {
        this.prescriptionItemsModel = prescriptionItemsModel;
    }
}
