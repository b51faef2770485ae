package com.privonex.health.hppatient.modules.contacts.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.privonex.health.hppatient.controller.BaseResponseModel;
import com.privonex.health.hppatient.models.OrganizationContact;

/**
 * Reply of getOrganizationContacts: status and the organisation's contact lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrganizationContactsResponseModel extends BaseResponseModel {
    private OrganizationContact organizationContacts;

    public OrganizationContact getOrganizationContacts() {
        return organizationContacts;
    }

    public void setOrganizationContacts(OrganizationContact organizationContacts) {
        this.organizationContacts = organizationContacts;
    }
}
