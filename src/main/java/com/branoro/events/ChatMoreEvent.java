/*
 * Holds one more-mode flag that starts false and changes only through setMoreMode.
 */
package com.branoro.events;

public class ChatMoreEvent {
    private boolean isMoreMode;

    public boolean isMoreMode() {
        return isMoreMode;
    }

    public void setMoreMode(boolean moreMode) {
        isMoreMode = moreMode;
    }


}
