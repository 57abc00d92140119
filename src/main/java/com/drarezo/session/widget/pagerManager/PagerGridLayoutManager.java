/*
 * Lays out a RecyclerView's items as pages of rows x columns cells, filled row by row. Each page
 * is one full width (or height) of the view, and the pages scroll as one strip along the chosen
 * orientation. The only scroll state is offset, the distance in pixels from the start of page 0.
 * Layout, scrolling and scrollToPosition all change it and then place items from it. fill computes
 * every item's cell from its position and the offset, lays out only the items that intersect the
 * view, and recycles the rest.
 */
package com.drarezo.session.widget.pagerManager;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in pages of rows x columns, filled row by row, the pages side by side (or one under another).
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * These values belong to this class; pass them, not RecyclerView's own orientation constants,
     * to the constructor.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Pixels scrolled from the start of the first page, kept between 0 and (pageCount - 1) x
     * pageLength.
     */
    private int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int pageLength() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    int pageCount() {
        // Pages needed, rounded up: with 2 rows, 4 columns and 10 items, (10 + 7) / 8 = 2.
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    int getOffset() {
        return offset;
    }

    int pageOf(int position) {
        return position / (rows * columns);
    }

    int firstPositionOf(int page) {
        return page * rows * columns;
    }

    /**
     * With a height that wraps its content, a page is as high as rows of the first item.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Only a height that is not exact is computed: the first item is measured at one column's
        // width with free height, multiplied by rows, plus vertical padding. Example: width 400,
        // no padding and 4 columns give 100 px cells, and an item 120 px high with 2 rows gives
        // 240. The width is taken from the spec as is.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            first.measure(View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / columns, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(first);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views go back to the recycler and the offset restarts at 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Keeps the offset inside the last page after items are removed or the size changes.
        offset = Math.min(offset, Math.max(0, (pageCount() - 1) * pageLength()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All attached views are scrapped first and added again below if still visible; views left
        // in scrap afterwards are recycled by the loop at the end.
        detachAndScrapAttachedViews(recycler);
        // All cells have the same size. Integer division can leave up to columns - 1 (or rows - 1)
        // pixels unused at the page's end.
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            // Worked position: with 2 rows and 4 columns, item 9 is on page 1 with in-page index
            // 1, so it sits in column 1, row 0. Horizontally its left edge is paddingLeft +
            // itemWidth + pageWidth - offset.
            int inPage = i % (rows * columns);
            int left = getPaddingLeft() + inPage % columns * itemWidth;
            int top = getPaddingTop() + inPage / columns * itemHeight;
            if (orientation == HORIZONTAL) {
                left += pageOf(i) * pageWidth() - offset;
            } else {
                top += pageOf(i) * pageHeight() - offset;
            }
            // Items wholly outside the view are skipped, so only visible ones are bound, though
            // the loop still visits every position.
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Copied to an array because removeAndRecycleView changes the scrap list during the loop.
        for (RecyclerView.ViewHolder scrap : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(scrap.itemView, recycler);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int max = Math.max(0, (pageCount() - 1) * pageLength());
        // Clamps the move so the offset stays within 0 to max. With page length 1000, two pages,
        // offset 900 and delta 300, 100 is consumed and the offset becomes 1000. Returning less
        // than asked tells RecyclerView the edge was reached.
        int consumed = Math.max(-offset, Math.min(delta, max - offset));
        offset += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the position's page. The offset is clamped and the items placed on
        // the next layout pass.
        offset = pageOf(position) * pageLength();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = pageOf(targetPosition) * pageLength() - offset;
        // A smooth scroller needs only the direction, so the distance is reduced to -1, 0 or 1 on
        // the scroll axis.
        return orientation == HORIZONTAL ? new PointF(Math.signum(distance), 0) : new PointF(0, Math.signum(distance));
    }
}
