package com.lanrobex.office.view;

/**
 * Told when a view has scrolled; finished is false while a scroll is still under way.
 */
public class ViewScrollListener {

    /**
     * A shared listener that ignores every call, for use where no listener is wanted.
     */
    public static final ViewScrollListener EMPTY_VIEW_SCROLL_LISTENER = new ViewScrollListener();

    public void postViewScrolled(boolean finished) {
    }
}
