/*
 * Draws one-pixel lines between the rows of the shortcut list. getItemOffsets opens a pixel of
 * space above every row after the first, and onDraw fills that pixel with the divider colour,
 * starting inset pixels in from the row's left edge. Colour and inset are read from resources
 * once, at construction.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branoro.connect.R;

/**
 * A one-pixel divider between the rows of a shortcut popup, inset from the left by the icon.
 */
public class SessionShortcutDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;

    public SessionShortcutDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.session_shortcut_divider));
        inset = context.getResources().getDimensionPixelSize(R.dimen.session_shortcut_divider_inset);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first row (position 0) and rows with no adapter position (-1, such as rows being
        // removed) get no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The line fills the gap just above the row: a row whose top is at 49 gets the
                // strip from y 48 to 49, running from left + inset to the row's right edge.
                c.drawRect(child.getLeft() + inset, child.getTop() - 1, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
