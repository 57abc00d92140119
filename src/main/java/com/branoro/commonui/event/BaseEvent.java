package com.branoro.commonui.event;

/** Base of the events the common screens post. */
public class BaseEvent {
}
