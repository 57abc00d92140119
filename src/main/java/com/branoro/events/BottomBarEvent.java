/*
 * Carries one visibility flag; the true default is always replaced by the constructor argument.
 */
package com.branoro.events;

public class BottomBarEvent {

    public boolean visible = true;

    public BottomBarEvent(boolean visible) {
        this.visible = visible;
    }
}
