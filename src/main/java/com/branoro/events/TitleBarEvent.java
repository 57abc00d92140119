/*
 * Carries a show flag and a title, both public and set by the constructor.
 */
package com.branoro.events;

public class TitleBarEvent {

    public boolean show = false;
    public String title;

    public TitleBarEvent(boolean show, String title) {
        this.show = show;
        this.title = title;
    }

}
