/*
 * Serializable detail record returned in the list from NewsRestClient.getNewsDetailResult, holding
 * every value, counts and times included, as a String. Fields are public and also wrapped by
 * getters and setters, so either path reads the same value.
 */
package com.branoro.news.rest.result;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field breaks reading back instances serialized before the change.
 */
public class DetailResult implements Serializable {

    public String docContent;
    /**
     * commentsize and docHits are text; parse them, e.g. Integer.parseInt("12") gives 12, before
     * comparing or adding.
     */
    public String commentsize;
    /**
     * Starts with an upper-case letter unlike the rest; setDocSummary assigns it without this
     * because the parameter name differs in case.
     */
    public String DocSummary;
    public String docContentAttachmentPic;
    public String fdId;
    public String docCreator;
    public String docType;
    public String docStatus;
    public String docHits;
    /**
     * A single String, not a collection; any list structure inside it must be parsed by the
     * caller.
     */
    public String fileList;
    /**
     * Times are kept as text; no format is fixed by this class.
     */
    public String docCreateTime;
    public String docSubject;
    public String docPublishTime;

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public String getCommentsize() {
        return commentsize;
    }

    public void setCommentsize(String commentsize) {
        this.commentsize = commentsize;
    }

    public String getDocSummary() {
        return DocSummary;
    }

    public void setDocSummary(String docSummary) {
        DocSummary = docSummary;
    }

    public String getDocContentAttachmentPic() {
        return docContentAttachmentPic;
    }

    public void setDocContentAttachmentPic(String docContentAttachmentPic) {
        this.docContentAttachmentPic = docContentAttachmentPic;
    }

    public String getFdId() {
        return fdId;
    }

    public void setFdId(String fdId) {
        this.fdId = fdId;
    }

    public String getDocCreator() {
        return docCreator;
    }

    public void setDocCreator(String docCreator) {
        this.docCreator = docCreator;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public String getDocHits() {
        return docHits;
    }

    public void setDocHits(String docHits) {
        this.docHits = docHits;
    }

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getDocCreateTime() {
        return docCreateTime;
    }

    public void setDocCreateTime(String docCreateTime) {
        this.docCreateTime = docCreateTime;
    }

    public String getDocSubject() {
        return docSubject;
    }

    public void setDocSubject(String docSubject) {
        this.docSubject = docSubject;
    }

    public String getDocPublishTime() {
        return docPublishTime;
    }

    public void setDocPublishTime(String docPublishTime) {
        this.docPublishTime = docPublishTime;
    }
}
