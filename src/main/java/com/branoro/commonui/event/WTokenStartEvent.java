package com.branoro.commonui.event;

/** A wallet token request has started. */
public class WTokenStartEvent extends BaseEvent {
}
