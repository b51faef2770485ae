package com.privonex.health.hppatient.home.models.signup_models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.privonex.health.hppatient.home.login_flow.models.Organization;

import java.io.Serializable;

/**
 * One account of the lookup reply (one per organisation), or the signed-in user of the login
 * reply (userAuth.user). Passed between the login screens as the "USER" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    private String id;
    private String uuid;
    private String username;
    private String phone;
    private String smsPhone;
    private int userAccountClaimed;
    private boolean emailVerified;
    private boolean phoneVerified;
    private Organization organization;
    private String profileIcon;
    private String fullName;
    private String nodeId;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsPhone() {
        return smsPhone;
    }

    public void setSmsPhone(String smsPhone) {
        this.smsPhone = smsPhone;
    }

    public int getUserAccountClaimed() {
        return userAccountClaimed;
    }

    public void setUserAccountClaimed(int userAccountClaimed) {
        this.userAccountClaimed = userAccountClaimed;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
