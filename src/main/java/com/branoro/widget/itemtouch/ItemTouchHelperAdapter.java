package com.branoro.widget.itemtouch;

/** An adapter whose items the user can drag to reorder and swipe away. */
public interface ItemTouchHelperAdapter {
    /** @return true when the item was moved */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The position is the adapter position of the row to remove.
     */
    void onItemDismiss(int position);
}
