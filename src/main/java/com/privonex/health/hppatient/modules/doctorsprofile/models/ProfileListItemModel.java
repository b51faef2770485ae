package com.privonex.health.hppatient.modules.doctorsprofile.models;

import java.io.Serializable;

/**
 * One entry of a section of a doctor's public profile (a degree, a post, a practice location ...): its title and the line under it.
 */
public class ProfileListItemModel implements Serializable {
    private String title;
    private String subTitle;
    private String type = "";
    private String typeFrom = "";
    private String imageUrl;
    private int imageResorseId;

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

    /** The title under the name the profile list adapter reads. */
    public String getItemTitle() {
        return title;
    }

    /** The line under the title, under the name the profile list adapter reads. */
    public String getItemText() {
        return subTitle;
    }

    /** The row kind: single_text, two_text, or anything else for a location row. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The section the entry comes from (TIMONIALS for testimonials). */
    public String getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(String typeFrom) {
        this.typeFrom = typeFrom;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResorseId() {
        return imageResorseId;
    }
}
