/*
 * Mutable body object for NewsRestClient.addComment, filled through its setters before the call;
 * its field names match those on NewsCommentResult's Comment entries.
 */
package com.branoro.news.rest.request;

public class SetCommentRequest {
    private String fdModuleId;
    private String fdModuleName;
    private String fdReply;
    /**
     * fdStyle and fdAnonymous are primitive ints, so a request whose setters were never called
     * still carries 0 for both.
     */
    private int fdStyle;
    private int fdAnonymous;

    public String getFdModuleId() {
        return fdModuleId;
    }

    public void setFdModuleId(String fdModuleId) {
        this.fdModuleId = fdModuleId;
    }

    public String getFdModuleName() {
        return fdModuleName;
    }

    public void setFdModuleName(String fdModuleName) {
        this.fdModuleName = fdModuleName;
    }

    public String getFdReply() {
        return fdReply;
    }

    public void setFdReply(String fdReply) {
        this.fdReply = fdReply;
    }

    public int getFdStyle() {
        return fdStyle;
    }

    public void setFdStyle(int fdStyle) {
        this.fdStyle = fdStyle;
    }

    public int getFdAnonymous() {
        return fdAnonymous;
    }

    public void setFdAnonymous(int fdAnonymous) {
        this.fdAnonymous = fdAnonymous;
    }
}
