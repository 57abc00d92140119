package com.branoro.news.rest.request;

/**
 * Body for NewsRestClient.getComment.
 */
public class GetCommentRequest {
}
