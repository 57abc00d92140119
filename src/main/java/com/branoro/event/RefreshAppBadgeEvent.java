/*
 * Carries a public, mutable int count set by the constructor.
 */
package com.branoro.event;

public class RefreshAppBadgeEvent {

    public int count;

    public RefreshAppBadgeEvent(int count) {
        this.count = count;
    }
}
