/*
 * The private constructor forces use of three factories. showUncancelLoading sets show true and
 * cancelable false. showLoading sets show true and keeps cancelable at its true default.
 * hideLoading sets show false and leaves cancelable true.
 */
package com.branoro.events;

public class ShowLoadingDialogEvent {
    private boolean show;
    private boolean cancelable = true;

    /**
     * Private so that no instance exists without one of the factories choosing show.
     */
    private ShowLoadingDialogEvent() {
    }

    public static ShowLoadingDialogEvent showUncancelLoading() {
        ShowLoadingDialogEvent event = new ShowLoadingDialogEvent();
        event.show = true;
        event.cancelable = false;
        return event;
    }

    public static ShowLoadingDialogEvent showLoading() {
        ShowLoadingDialogEvent event = new ShowLoadingDialogEvent();
        event.show = true;
        return event;
    }

    public static ShowLoadingDialogEvent hideLoading() {
        ShowLoadingDialogEvent event = new ShowLoadingDialogEvent();
        event.show = false;
        return event;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
