/*
 * Pins the header of the section that holds the first visible row to the top padding of the list.
 * The header is an ordinary adapter row: onDrawOver looks back from the first visible position to
 * the nearest row the adapter marks as sticky, gets a view holder for it from the adapter, and
 * draws it over the list. One view holder is cached and rebound on every draw; it is rebuilt only
 * when the position, adapter or view type changes. The next sticky header in view pushes the
 * pinned one up, and an adapter that also implements ViewSetup is told before and after each
 * pinned draw.
 */
package com.drarezo.widget.sticky.layoutmanager;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the header of the section at the top of a list over it; the next header pushes it up.
 * Used by the sticky layout managers when the list's adapter is a {@link StickyHeaders}.
 */
class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * The one holder drawn as the pinned header, along with the position and adapter it was
     * created for.
     */
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter<?> headerAdapter;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // A new holder is made when there is none yet or when the position, adapter or view type
        // differs from the cached one.
        if (header == null || headerPosition != position || headerAdapter != adapter
                || header.getItemViewType() != adapter.getItemViewType(position)) {
            header = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            headerAdapter = adapter;
        }
        // Bound on every draw so the pinned header reflects the adapter's current data for that
        // row.
        adapter.bindViewHolder(header, position);
        headerPosition = position;
        View view = header.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A positive fixed height in the layout params is used exactly; any other value, such as
        // wrap or match parent, measures unbounded.
        int height = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The header spans the list's inner width, matching the left padding translation used when
        // drawing.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Works only when the list's adapter implements StickyHeaders and at least one row is
        // attached.
        if (!(adapter instanceof StickyHeaders) || parent.getChildCount() == 0) return;
        StickyHeaders sticky = (StickyHeaders) adapter;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        int position = first;
        while (position >= 0 && !sticky.isStickyHeader(position)) position--;
        // No sticky row before the first visible one, so there is nothing to pin.
        if (position < 0) return;
        View top = parent.getChildAt(0);
        // When the header row itself is the top child and not yet scrolled above the top padding,
        // the real row shows, so no copy is drawn.
        if (position == first && top.getTop() >= parent.getPaddingTop()) return;
        View view = headerView(parent, adapter, position);
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && p > position && sticky.isStickyHeader(p)) {
                // The next sticky row pushes the pinned header up by how far it intrudes; e.g.
                // next row top at padding + 30 with a 50-tall header gives -20. Capped at 0 so the
                // header never moves down.
                offset = Math.min(0, child.getTop() - view.getHeight() - parent.getPaddingTop());
                break;
            }
        }
        // Setup and teardown bracket only the draw, so changes the adapter makes for the pinned
        // look do not last beyond it.
        if (adapter instanceof StickyHeaders.ViewSetup) ((StickyHeaders.ViewSetup) adapter).setupStickyHeaderView(view);
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        view.draw(canvas);
        canvas.restore();
        if (adapter instanceof StickyHeaders.ViewSetup) ((StickyHeaders.ViewSetup) adapter).teardownStickyHeaderView(view);
    }
}
