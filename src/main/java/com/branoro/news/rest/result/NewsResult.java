package com.branoro.news.rest.result;

/**
 * An article of the pre.do news list.
 */
public class NewsResult {
}
