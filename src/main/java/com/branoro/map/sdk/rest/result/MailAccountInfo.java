package com.branoro.map.sdk.rest.result;

/**
 * A mail account the user set up by hand.
 */
public class MailAccountInfo {
}
