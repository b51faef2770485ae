package com.privonex.health.hppatient.modules.jalsalio.models.health_profile;

/**
 * One row of a health record section list: the section id, its icon, title and subtitle.
 */
public class MyHealthProfileModel {
    public int itemId;
    public int resorceId;
    public String text;
    public String subTitle;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getResorceId() {
        return resorceId;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
