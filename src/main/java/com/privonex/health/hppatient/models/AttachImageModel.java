package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * One attachment shown in an attachment list: its server id and download URL, the local file
 * path or title, where it belongs (TYPE, questionContentId) and how it is drawn.
 */
public class AttachImageModel implements Serializable {

    private String attachmentId;
    private String downloadURL;
    private String imageFilePath;
    private String TYPE;
    private String questionContentId;
    private boolean isTempImage;
    private int defaultErrorIcon;
    private boolean closebutton;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getQuestionContentId() {
        return questionContentId;
    }

    public void setQuestionContentId(String questionContentId) {
        this.questionContentId = questionContentId;
    }

    public boolean getIsTempImage() {
        return isTempImage;
    }

    public void setIsTempImage(boolean isTempImage) {
        this.isTempImage = isTempImage;
    }

    public int getDefaultErrorIcon() {
        return defaultErrorIcon;
    }

    public void setDefaultErrorIcon(int defaultErrorIcon) {
        this.defaultErrorIcon = defaultErrorIcon;
    }

    public boolean getclosebutton() {
        return closebutton;
    }

    public void setclosebutton(boolean closebutton) {
        this.closebutton = closebutton;
    }
}
