package com.branoro.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A gap of space px between the items of a list going in orientation (RecyclerView.VERTICAL = 1 or HORIZONTAL = 0). */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first adapter item gets no leading gap, so space falls only between items, never
        // before the list.
        boolean first = parent.getChildAdapterPosition(view) == 0;
        // Any orientation other than VERTICAL is laid out as horizontal, with the gap on the left.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, first ? 0 : space, 0, 0);
        else outRect.set(first ? 0 : space, 0, 0, 0);
    }
}
