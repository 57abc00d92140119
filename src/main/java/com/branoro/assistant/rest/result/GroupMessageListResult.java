package com.branoro.assistant.rest.result;

/**
 * A page of the bulk message history.
 */
public class GroupMessageListResult {
}
