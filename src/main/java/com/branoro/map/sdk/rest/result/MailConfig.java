package com.branoro.map.sdk.rest.result;

/**
 * The mail server setting of the system.
 */
public class MailConfig {
}
