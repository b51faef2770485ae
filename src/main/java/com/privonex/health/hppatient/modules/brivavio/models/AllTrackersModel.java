package com.privonex.health.hppatient.modules.brivavio.models;

/**
 * One row of the trackables catalogue (getAllTrackables): a group (type 1) or a trackable in it
 * (type 2), with its label, id and icon.
 */
public class AllTrackersModel {
    public int type;
    public String text;
    public String id;
    public int resorceId;

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResorceId(int resorceId) {
        this.resorceId = resorceId;
    }
}
