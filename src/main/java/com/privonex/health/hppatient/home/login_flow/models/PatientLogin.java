package com.privonex.health.hppatient.home.login_flow.models;

import com.privonex.health.hppatient.controller.BaseResponseModel;
import com.privonex.health.hppatient.home.models.signup_models.User;

import java.util.ArrayList;

/**
 * Reply of the account lookup (users, loginUsingEmail), of the OTP calls and of the login
 * (authToken, userAuth, orgUuid, organization, err). Passed between the login screens as the
 * "USERAUTH" extra.
 */
public class PatientLogin extends BaseResponseModel {

    private ArrayList<User> users;
    private boolean loginUsingEmail;
    private String authToken;
    private UserAuth userAuth;
    private String orgUuid;
    private Organization organization;
    private String err;

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public boolean getLoginUsingEmail() {
        return loginUsingEmail;
    }

    public void setLoginUsingEmail(boolean loginUsingEmail) {
        this.loginUsingEmail = loginUsingEmail;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public UserAuth getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(UserAuth userAuth) {
        this.userAuth = userAuth;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
