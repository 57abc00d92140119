/*
 * An empty class whose type alone is the whole message.
 */
package com.branoro.event;

public class ConferenceStatusRefreshEvent {
}
