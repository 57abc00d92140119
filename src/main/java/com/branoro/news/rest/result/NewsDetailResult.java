package com.branoro.news.rest.result;

/**
 * An article as the CMS returns it.
 */
public class NewsDetailResult {
}
