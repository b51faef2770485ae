package com.privonex.health.hppatient.modules.appointments.model;

import java.io.Serializable;

/**
 * A healthcare provider (or an organisation, by typeDrOrOrg) as the provider lists show it: ids,
 * names and honorific, picture, designation, qualifications, department, and which services
 * (questions, video, clinic visits) the provider offers.
 */
public class DoctorModelUpdated implements Serializable {
    private String id;
    private String uuid;
    private String firstName;
    private String lastName;
    private String honorofic;
    private String drName;
    private String logoUrl;
    private String designation;
    private String qualifications;
    private String acadamics;
    private String deptName;
    private String organizationId;
    private String typeDrOrOrg;
    private String employeeDescription;
    private String organizationName;
    private String doctorEmail;
    private String doctorPhone;
    private String lastInviteSendOn;
    private String specialityGroupName;
    private boolean hasQAndA;
    private boolean hasVideoOnMobile;
    private boolean appointments;
    private int viewType;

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

    public String getHonorofic() {
        return honorofic;
    }

    public void setHonorofic(String honorofic) {
        this.honorofic = honorofic;
    }

    /** The display name; when none was set, the honorific and the names (as the details reply gives them). */
    public String getDrName() {
        if (drName == null && (firstName != null || lastName != null)) {
            return ((honorofic == null ? "" : honorofic + " ") + (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getAcadamics() {
        return acadamics;
    }

    public void setAcadamics(String acadamics) {
        this.acadamics = acadamics;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getTypeDrOrOrg() {
        return typeDrOrOrg;
    }

    public void setTypeDrOrOrg(String typeDrOrOrg) {
        this.typeDrOrOrg = typeDrOrOrg;
    }

    public boolean isHasQAndA() {
        return hasQAndA;
    }

    public void setHasQAndA(boolean hasQAndA) {
        this.hasQAndA = hasQAndA;
    }

    public boolean isHasVideoOnMobile() {
        return hasVideoOnMobile;
    }

    public void setHasVideoOnMobile(boolean hasVideoOnMobile) {
        this.hasVideoOnMobile = hasVideoOnMobile;
    }

    public boolean isAppointments() {
        return appointments;
    }

    public void setIsAppointments(boolean appointments) {
        this.appointments = appointments;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getEmployeeDescription() {
        return employeeDescription;
    }

    public void setEmployeeDescription(String employeeDescription) {
        this.employeeDescription = employeeDescription;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getDoctorEmail() {
        return doctorEmail;
    }

    public void setDoctorEmail(String doctorEmail) {
        this.doctorEmail = doctorEmail;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public String getLastInviteSendOn() {
        return lastInviteSendOn;
    }

    public void setLastInviteSendOn(String lastInviteSendOn) {
        this.lastInviteSendOn = lastInviteSendOn;
    }

    public String getSpecialityGroupName() {
        return specialityGroupName;
    }

    public void setSpecialityGroupName(String specialityGroupName) {
        this.specialityGroupName = specialityGroupName;
    }
}
