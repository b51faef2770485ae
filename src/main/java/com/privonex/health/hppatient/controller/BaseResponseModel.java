/*
 * Base Jackson response model with one status flag; unknown JSON properties are skipped when
 * reading, and empty values are left out when writing.
 */
package com.privonex.health.hppatient.controller;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class BaseResponseModel implements Serializable {
    public Boolean getStatus() {
        return status;
    }

    /**
     * The field is a primitive, so passing null here stores false.
     */
    public void setStatus(Boolean status) {
        this.status = status != null && status;
    }

    /**
     * Stays false when the JSON has no status field.
     */
    private boolean status;

}
