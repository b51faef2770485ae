package com.privonex.health.hppatient.modules.insurance.model;

/**
 * One medical insurance of the patient: its id, provider and policy number ("id", "provider" and
 * "policyNumber" of the insurance list).
 */
public class InsuranceModel {
    public String id;
    public String policy;
    public String provider;
    public boolean canDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
