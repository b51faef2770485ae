package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * A care goal set in an encounter.
 */
public class Goals implements Serializable {

    private String name;
    private String description;
    private String proposedAchievementDateTxt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProposedAchievementDateTxt() {
        return proposedAchievementDateTxt;
    }

    public void setProposedAchievementDateTxt(String proposedAchievementDateTxt) {
        this.proposedAchievementDateTxt = proposedAchievementDateTxt;
    }
}
