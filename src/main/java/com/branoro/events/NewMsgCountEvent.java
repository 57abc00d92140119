/*
 * Wraps an int count given to the only constructor; with no no-argument constructor, every
 * instance starts with an explicit count.
 */
package com.branoro.events;

public class NewMsgCountEvent {

    private int newMsgCount;

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public NewMsgCountEvent( int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }


}
