package com.branoro.news.rest.result;

/**
 * Where the proxy put a file converted for viewing.
 */
public class TransFileResult {
}
