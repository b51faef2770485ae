package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * A department of the organisation: uuid and name.
 */
public class DepartmentModel implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
