package com.privonex.health.hppatient.home.login_flow.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An organisation: the one an account belongs to (with the API hosts the app switches to), the
 * one in the login reply (terms), or a row of the sign-up organisation list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Organization implements Serializable {

    private String id;
    private String name;
    private String logo;
    private String apiUrl;
    private String ccapiUrl;
    private String operationUrl;
    private String hasAdherence;
    private String terms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getCcapiUrl() {
        return ccapiUrl;
    }

    public void setCcapiUrl(String ccapiUrl) {
        this.ccapiUrl = ccapiUrl;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }

    public String getHasAdherence() {
        return hasAdherence;
    }

    public void setHasAdherence(String hasAdherence) {
        this.hasAdherence = hasAdherence;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }
}
