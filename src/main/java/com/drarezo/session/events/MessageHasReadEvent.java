/*
 * Empty event class with no fields or methods; its type alone carries the meaning.
 */
package com.drarezo.session.events;

public class MessageHasReadEvent {
}
