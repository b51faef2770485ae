/*
 * Plain data holder for one attachment of a journal comment: private fields, a getter and setter
 * for each, and no other logic. MySelreLorEdit reads only getId and getAttachmentName, turning
 * each attachment into an AttachImageModel with a download URL built from the id.
 */
package com.privonex.health.hppatient.modules.selrelor.model;

import java.io.Serializable;

/**
 * Serializable because it travels inside the SelreLorModel passed as an Intent extra, so any
 * field added here must also be Serializable.
 */
public class SelreLorAttachment implements Serializable {

    /**
     * Used by the edit screen as the file path of the attachment image.
     */
    private String attachmentName;

    private String attachmentStatus;

    private String attachmentType;

    private String description;

    private String fileId;

    /**
     * Numeric id that the edit screen turns into the attachmentId string and appends to the
     * download URL; it stays 0 if never set.
     */
    private int id;

    private String licenseTitle;

    private String licenseType;

    private String mimeType;

    private String objectId;

    /**
     * Not read by the edit screen, which builds its own download URL from the comment id and the
     * attachment id.
     */
    private String sourceUrl;

    private String title;


    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentStatus() {
        return attachmentStatus;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getDescription() {
        return description;
    }

    public String getFileId() {
        return fileId;
    }

    public int getId() {
        return id;
    }

    public String getLicenseTitle() {
        return licenseTitle;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTitle() {
        return title;
    }






    /**
     * Setters store values as given, with no validation; null is accepted for every String field.
     */
    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setAttachmentStatus(String attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenseTitle(String licenseTitle) {
        this.licenseTitle = licenseTitle;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
