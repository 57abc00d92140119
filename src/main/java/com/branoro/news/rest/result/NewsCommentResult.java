package com.branoro.news.rest.result;

/**
 * The comments of an article as the CMS returns them.
 */
public class NewsCommentResult {
}
