package com.branoro.news.rest.result;

/**
 * The proxy's token answer.
 */
public class TokenResult {
}
