package com.privonex.health.hppatient.modules.zenterex.model;

import java.io.Serializable;

/**
 * A family (related) account of the signed-in patient, from the relatedUsers list: the relation
 * record id, the owner (patientId) and the member (relatedPatientId), the member's name, relation,
 * gender, date of birth, note, age, status and photo, and the access token used to switch to it.
 */
public class ZalveTixModel implements Serializable {
    private String id;
    private String patientId;
    private String relatedPatientId;
    private String patientName;
    private String firstName;
    private String lastName;
    private String relationName;
    private String gender;
    private String DOB;
    private String note;
    private String age;
    private String status;
    private String image;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getRelatedPatientId() {
        return relatedPatientId;
    }

    public void setRelatedPatientId(String relatedPatientId) {
        this.relatedPatientId = relatedPatientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
