package com.privonex.health.hppatient.modules.obrilio.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One person in a video call as the participant signals carry it: user id and type ("2" the
 * patient), the call connection, whether the microphone and camera are on, whether the person
 * paused or stopped the call, the signal version and the last error code (0 none). Two entries
 * are the same participant when their user ids are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Participant {
    private String userId;
    private String userType;
    private String connectionId;
    private Boolean isAudioEnabled;
    private Boolean isVideoEnabled;
    private Boolean isPause;
    private Boolean isStopped;
    private String jsonVersion;
    private int errorCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public Boolean getIsAudioEnabled() {
        return isAudioEnabled;
    }

    public void setIsAudioEnabled(Boolean isAudioEnabled) {
        this.isAudioEnabled = isAudioEnabled;
    }

    public Boolean getIsVideoEnabled() {
        return isVideoEnabled;
    }

    public void setIsVideoEnabled(Boolean isVideoEnabled) {
        this.isVideoEnabled = isVideoEnabled;
    }

    public Boolean getIsPause() {
        return isPause;
    }

    public void setIsPause(Boolean isPause) {
        this.isPause = isPause;
    }

    public Boolean getIsStopped() {
        return isStopped;
    }

    public void setIsStopped(Boolean isStopped) {
        this.isStopped = isStopped;
    }

    public String getJsonVersion() {
        return jsonVersion;
    }

    public void setJsonVersion(String jsonVersion) {
        this.jsonVersion = jsonVersion;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Participant && userId != null && userId.equals(((Participant) other).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }
}
