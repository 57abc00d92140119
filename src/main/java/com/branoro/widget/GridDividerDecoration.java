/*
 * Gives each grid cell a right and a bottom offset the size of the divider, leaving out the right
 * offset in the last column. It then paints the divider into those gaps. The column comes from
 * adapter position modulo spanCount, so this assumes items fill rows in order with one span each.
 */
package com.branoro.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lines between the cells of a grid of spanCount columns: right of every cell but the last column, and under every cell. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final Drawable divider;

    public GridDividerDecoration(int spanCount, Drawable divider) {
        this.spanCount = spanCount;
        this.divider = divider;
    }

    private int size() {
        // No divider means no gap. Otherwise the gap is the intrinsic height, but at least 1 px,
        // so a drawable reporting -1 or 0 still shows.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 2, 5, 8… get no right gap, and every cell gets a bottom gap.
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : size(), size());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size past the right edge to fill the corner where the vertical
            // and horizontal gaps cross.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            // Uses the same last-column test as getItemOffsets, so vertical lines are drawn only
            // where a right gap exists.
            if (parent.getChildAdapterPosition(child) % spanCount != spanCount - 1) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                divider.draw(c);
            }
        }
    }
}
