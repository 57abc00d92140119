package com.branoro.news.rest.result;

/**
 * An article of the pre.do recommended list.
 */
public class RecommendResult {
}
