package com.privonex.health.hppatient.modules.appointments.model;

import java.io.Serializable;

import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;

/**
 * One clinic appointment of the patient as the appointment list shows it (view type 1), or the
 * list's footer row (2: all loaded, 3: more pages): ids, service, doctor, branch, organisation,
 * requested and scheduled date and time with their time zones, status, payment and encounter.
 */
public class AppointmentsModel extends com.privonex.health.hppatient.controller.BaseModel implements Serializable {
    private String id;
    private String uuid;
    private String invoice;
    private String payOnline;
    private String consultationFee;
    private String requestedDate;
    private String requestedTime;
    private String status;
    private String questionStatusName;
    private String organizationNote;
    private String paymentStatus;
    private String type;
    private String timezone;
    private String appointmentTimezoneCode;
    private String timeDifference;
    private String reson;
    private String encounterID;
    private String logoUrl;
    private String drName;
    private String employeeId;
    private String drGender;
    private String branchName;
    private String branchId;
    private String organizationTimezoneCode;
    private String organizationTimeDifference;
    private String organizationTimezoneName;
    private String organizationName;
    private String organizationId;
    private String scheduledDateStringcc;
    private String scheduledTime;
    private int viewType;
    private boolean rescheduledByDoctor;
    private boolean isPaid;
    private ServicesModel servicesModel;
    private Encounter encounter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getPayOnline() {
        return payOnline;
    }

    public void setPayOnline(String payOnline) {
        this.payOnline = payOnline;
    }

    public String getConsultationFee() {
        return consultationFee;
    }

    public void setConsultationFee(String consultationFee) {
        this.consultationFee = consultationFee;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionStatusName() {
        return questionStatusName;
    }

    public void setQuestionStatusName(String questionStatusName) {
        this.questionStatusName = questionStatusName;
    }

    public String getOrganizationNote() {
        return organizationNote;
    }

    public void setOrganizationNote(String organizationNote) {
        this.organizationNote = organizationNote;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAppointmentTimezoneCode() {
        return appointmentTimezoneCode;
    }

    public void setAppointmentTimezoneCode(String appointmentTimezoneCode) {
        this.appointmentTimezoneCode = appointmentTimezoneCode;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(String timeDifference) {
        this.timeDifference = timeDifference;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(String encounterID) {
        this.encounterID = encounterID;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public String getDrGender() {
        return drGender;
    }

    public void setDrGender(String drGender) {
        this.drGender = drGender;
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

    public String getOrganizationTimezoneCode() {
        return organizationTimezoneCode;
    }

    public void setOrganizationTimezoneCode(String organizationTimezoneCode) {
        this.organizationTimezoneCode = organizationTimezoneCode;
    }

    public String getOrganizationTimeDifference() {
        return organizationTimeDifference;
    }

    public void setOrganizationTimeDifference(String organizationTimeDifference) {
        this.organizationTimeDifference = organizationTimeDifference;
    }

    public String getOrganizationTimezoneName() {
        return organizationTimezoneName;
    }

    public void setOrganizationTimezoneName(String organizationTimezoneName) {
        this.organizationTimezoneName = organizationTimezoneName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isRescheduledByDoctor() {
        return rescheduledByDoctor;
    }

    public void setRescheduledByDoctor(boolean rescheduledByDoctor) {
        this.rescheduledByDoctor = rescheduledByDoctor;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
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
