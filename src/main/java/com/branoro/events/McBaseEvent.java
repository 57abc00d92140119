package com.branoro.events;

/** Base of the app-wide events whose type alone is the signal. */
public class McBaseEvent {
}
