package com.privonex.health.hppatient.modules.hplist.model;

import java.io.Serializable;

/**
 * One recognition of a provider: what, the year and a comment.
 */
public class AchievementsModel implements Serializable {
    private String recognition;
    private String yearOfRecognition;
    private String recognitionComment;

    public String getRecognition() {
        return recognition;
    }

    public void setRecognition(String recognition) {
        this.recognition = recognition;
    }

    public String getYearOfRecognition() {
        return yearOfRecognition;
    }

    public void setYearOfRecognition(String yearOfRecognition) {
        this.yearOfRecognition = yearOfRecognition;
    }

    public String getRecognitionComment() {
        return recognitionComment;
    }

    public void setRecognitionComment(String recognitionComment) {
        this.recognitionComment = recognitionComment;
    }
}
