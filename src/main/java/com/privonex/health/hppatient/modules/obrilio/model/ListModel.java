package com.privonex.health.hppatient.modules.obrilio.model;

import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;

import java.io.Serializable;

/**
 * One row of the video consultation list: a section header (viewType "1", with viewTypeTitle),
 * an appointment ("2", filled from the getAllVideoAppointments item) or a footer ("3" all loaded,
 * "4" more to load).
 */
public class ListModel extends com.privonex.health.hppatient.controller.BaseModel implements Serializable {
    private String appointmentTimezoneName;
    private String branchName;
    private String branchId;
    private String consuDate;
    private String consuDateCC;
    private String consuStatus;
    private String consuTime;
    private String consultationFee;
    private String dateString;
    private String drGender;
    private String drName;
    private String employeeId;
    private String encounterId;
    private String id;
    private String invoice;
    private String organizationNote;
    private String organizationTimeDifference;
    private String organizationTimezoneCode;
    private String organizationTimezoneName;
    private String organizationUUId;
    private String patientProfileImage;
    private String payOnline;
    private String profileImage;
    private String reason;
    private String requestedForEmployeeId;
    private String scheduledDateStringcc;
    private String scheduledTime;
    private String sessionDuration;
    private String sessionSeconds;
    private String state;
    private String stateId = "";
    private String timeDifference;
    private String timezone;
    private String uuid;
    private String viewType;
    private String viewTypeTitle;
    private boolean paid;
    private boolean pastAppointments;
    private boolean rescheduledByDoctor;
    private long duetime;
    private ServicesModel servicesModel;
    private Encounter encounter;

    public String getAppointmentTimezoneName() {
        return appointmentTimezoneName;
    }

    public void setAppointmentTimezoneName(String appointmentTimezoneName) {
        this.appointmentTimezoneName = appointmentTimezoneName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getConsuDate() {
        return consuDate;
    }

    public void setConsuDate(String consuDate) {
        this.consuDate = consuDate;
    }

    public String getConsuDateCC() {
        return consuDateCC;
    }

    public void setConsuDateCC(String consuDateCC) {
        this.consuDateCC = consuDateCC;
    }

    public String getConsuStatus() {
        return consuStatus;
    }

    public void setConsuStatus(String consuStatus) {
        this.consuStatus = consuStatus;
    }

    public String getConsuTime() {
        return consuTime;
    }

    public void setConsuTime(String consuTime) {
        this.consuTime = consuTime;
    }

    public String getConsultationFee() {
        return consultationFee;
    }

    public void setConsultationFee(String consultationFee) {
        this.consultationFee = consultationFee;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getDrGender() {
        return drGender;
    }

    public void setDrGender(String drGender) {
        this.drGender = drGender;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEncounterId() {
        return encounterId;
    }

    public void setEncounterId(String encounterId) {
        this.encounterId = encounterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getOrganizationNote() {
        return organizationNote;
    }

    public void setOrganizationNote(String organizationNote) {
        this.organizationNote = organizationNote;
    }

    public String getOrganizationTimeDifference() {
        return organizationTimeDifference;
    }

    public void setOrganizationTimeDifference(String organizationTimeDifference) {
        this.organizationTimeDifference = organizationTimeDifference;
    }

    public String getOrganizationTimezoneCode() {
        return organizationTimezoneCode;
    }

    public void setOrganizationTimezoneCode(String organizationTimezoneCode) {
        this.organizationTimezoneCode = organizationTimezoneCode;
    }

    public String getOrganizationTimezoneName() {
        return organizationTimezoneName;
    }

    public void setOrganizationTimezoneName(String organizationTimezoneName) {
        this.organizationTimezoneName = organizationTimezoneName;
    }

    public String getOrganizationUUId() {
        return organizationUUId;
    }

    public void setOrganizationUUId(String organizationUUId) {
        this.organizationUUId = organizationUUId;
    }

    public String getPatientProfileImage() {
        return patientProfileImage;
    }

    public void setPatientProfileImage(String patientProfileImage) {
        this.patientProfileImage = patientProfileImage;
    }

    public String getPayOnline() {
        return payOnline;
    }

    public void setPayOnline(String payOnline) {
        this.payOnline = payOnline;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRequestedForEmployeeId() {
        return requestedForEmployeeId;
    }

    public void setRequestedForEmployeeId(String requestedForEmployeeId) {
        this.requestedForEmployeeId = requestedForEmployeeId;
    }

    public String getScheduledDateStringcc() {
        return scheduledDateStringcc;
    }

    public void setScheduledDateStringcc(String scheduledDateStringcc) {
        this.scheduledDateStringcc = scheduledDateStringcc;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(String sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public String getSessionSeconds() {
        return sessionSeconds;
    }

    public void setSessionSeconds(String sessionSeconds) {
        this.sessionSeconds = sessionSeconds;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(String timeDifference) {
        this.timeDifference = timeDifference;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewTypeTitle() {
        return viewTypeTitle;
    }

    public void setViewTypeTitle(String viewTypeTitle) {
        this.viewTypeTitle = viewTypeTitle;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isPastAppointments() {
        return pastAppointments;
    }

    public void setPastAppointments(boolean pastAppointments) {
        this.pastAppointments = pastAppointments;
    }

    public boolean isRescheduledByDoctor() {
        return rescheduledByDoctor;
    }

    public void setRescheduledByDoctor(boolean rescheduledByDoctor) {
        this.rescheduledByDoctor = rescheduledByDoctor;
    }

    public long getDuetime() {
        return duetime;
    }

    public void setDuetime(long duetime) {
        this.duetime = duetime;
    }

    public ServicesModel getServicesModel() {
        return servicesModel;
    }

    public void setServicesModel(ServicesModel servicesModel) {
        this.servicesModel = servicesModel;
    }

    public Encounter getEncounter() {
        return encounter;
    }

    public void setEncounter(Encounter encounter) {
        this.encounter = encounter;
    }
}
