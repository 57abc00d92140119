package com.branoro.news.rest.result;

/**
 * The answer to adding a comment through the CMS.
 */
public class NewsAddCommentResult {
}
