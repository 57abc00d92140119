/*
 * Has no fields, so an instance signals only through its type.
 */
package com.branoro.event;

public class ChatClearTopEvent {
}
