package com.branoro.widget.itemtouch;

/** A row told when a drag or swipe of it starts and ends (e.g. to highlight it). */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    /**
     * Called once the drag or swipe ends, after the default view reset.
     */
    void onItemClear();
}
