/*
 * One constructor sets pos and leaves top false; the other sets top and leaves pos at 0.
 */
package com.branoro.events;

public class MessageScrollEvent {

    public int pos;
    public boolean top = false;

    public MessageScrollEvent(int pos) {
        this.pos = pos;
    }

    public MessageScrollEvent(boolean top) {
        this.top = top;
    }
}
