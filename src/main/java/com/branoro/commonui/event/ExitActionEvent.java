package com.branoro.commonui.event;

/** Asks the open common screens to finish. */
public class ExitActionEvent extends BaseEvent {
}
