/*
 * Reserves room above each group's first row through item offsets, then paints header views over
 * the list in onDrawOver. Header views are built, bound, measured and laid out once per header id
 * and cached in headers, so one view serves every row of that id; a header's content comes from
 * the row it was first bound with. Drawing walks the visible rows from bottom to top, so by the
 * time it reaches the top row it knows where the nearest group header below begins and can push
 * the stuck header up against it.
 */
package com.drarezo.widget.sticky.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the adapter's group headers in a vertical list: above the first row of each group, and the
 * header of the top row's group stuck to the top, pushed up by the next group's header.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Cache of laid-out header views keyed by header id; a view is reused for every later draw and
     * offset of that id.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A row starts a group when it has a header id of 0 or more and its id differs from the row
     * above; e.g. ids [5, 5, 7] start groups at positions 0 and 2, and a row with id -1 never
     * starts one.
     */
    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View view = headers.get(id);
        if (view == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound only here, at first use of this id; later rows with the same id reuse the view
            // as it was bound.
            adapter.onBindHeaderViewHolder(holder, position);
            view = holder.itemView;
            // Measuring below reads the layout params' width and height, so a view without params
            // gets match-parent width and wrap-content height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Exactly the list's inner width, without its left and right padding, since the header
            // is drawn from the left padding edge.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(ViewGroup.getChildMeasureSpec(width, 0, view.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(height, 0, view.getLayoutParams().height));
            // Laid out at the origin because it is never added to the list; onDrawOver places it
            // by translating the canvas.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, view);
        }
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a group gets a top gap, as tall as its header; rows with no
        // adapter position, such as views being removed, get none.
        outRect.set(0, position != RecyclerView.NO_POSITION && startsGroup(position) ? header(parent, position).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Stays at the maximum when no group starts below the top row, so the stuck header is not
        // pushed.
        float stuckBottom = Float.MAX_VALUE;
        // Goes bottom to top so the group starts below the top row are seen, and stuckBottom set,
        // before the top row at index 0.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows without a position or with a negative header id draw no header.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            View header = header(parent, position);
            float top;
            if (i == 0) {
                // The top row's header sits at its usual place above the row but never above the
                // top padding, and never lower than touching the next group's header. Example:
                // padding 0, header 40 tall, row top -100 gives max(0, -140) = 0; if the next
                // header starts at 20, min(0, 20 - 40) moves it up to -20.
                top = Math.min(Math.max(parent.getPaddingTop(), child.getTop() - header.getHeight()), stuckBottom - header.getHeight());
            } else if (startsGroup(position)) {
                top = child.getTop() - header.getHeight();
                // Remembers where this group's header begins; as the loop goes upward the last
                // value kept is the group start nearest below the top row.
                stuckBottom = top;
            } else {
                // Rows inside a group, other than the top row, draw nothing.
                continue;
            }
            // Save and restore keep the translation from reaching the next header or other
            // decorations.
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
        }
    }
}
