package com.branoro.news.rest.result;

/**
 * The answer to adding a comment through the CMS.
 */
public class NewsAddCommentResult {
    /**
     * False makes DetailActivity keep the input and show network_fail.
     */
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
