package com.branoro.news.rest.request;

/**
 * Body for NewsRestClient.getComment: one page of the comments of a module (an article's fdRelNews).
 */
public class GetCommentRequest {
    private String fdModuleId;
    private String fdModuleName;
    /**
     * Pages count from 1; DetailActivity asks for page 1 of 50.
     */
    private int page;
    private int pageSize;

    public GetCommentRequest(String fdModuleId, String fdModuleName, int page, int pageSize) {
        this.fdModuleId = fdModuleId;
        this.fdModuleName = fdModuleName;
        this.page = page;
        this.pageSize = pageSize;
    }
}
