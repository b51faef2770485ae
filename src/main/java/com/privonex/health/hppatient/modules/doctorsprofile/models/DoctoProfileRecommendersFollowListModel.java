package com.privonex.health.hppatient.modules.doctorsprofile.models;

import java.io.Serializable;

/**
 * A row of the followers or recommenders list: the node, its kind ("HP" for a health
 * professional, "PATIENT" ...), whether the user follows it, its picture, name, qualification and
 * when the link was made.
 */
public class DoctoProfileRecommendersFollowListModel implements Serializable {
    private String nodeId;
    private String TYPE_HP_OR_OTHERS;
    private boolean followedByUser;
    private String profileImg;
    private String name;
    private String qualification;
    private String created;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getTYPE_HP_OR_OTHERS() {
        return TYPE_HP_OR_OTHERS;
    }

    public void setTYPE_HP_OR_OTHERS(String type) {
        this.TYPE_HP_OR_OTHERS = type;
    }

    public boolean isFollowedByUser() {
        return followedByUser;
    }

    public void setFollowedByUser(boolean followedByUser) {
        this.followedByUser = followedByUser;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
