package com.privonex.health.hppatient.modules.doctorsprofile.models;

import java.io.Serializable;

/**
 * One entry of a section of a doctor's public profile (a degree, a post, a practice location ...): its title and the line under it.
 */
public class ProfileListItemModel implements Serializable {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
