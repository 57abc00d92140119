package com.branoro.news.rest.result;

/**
 * One comment of an article.
 */
public class CommentResult {
    /**
     * Shown before the content when present; without it only the content shows.
     */
    public String fdLoginName;
    public String fdCommentContent;
    public String fdCreateTime;
}
