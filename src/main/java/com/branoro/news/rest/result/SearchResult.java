package com.branoro.news.rest.result;

/**
 * A hit of the pre.do search.
 */
public class SearchResult {
}
