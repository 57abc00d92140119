package com.branoro.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each row whose holder is a {@link GroupDivider}: inside a group (BEGIN) it starts
 * at the holder's padding, under the group's last row (FULL) it runs the whole width.
 */
public class GroupDividerItemDecoration extends RecyclerView.ItemDecoration {
    public enum Type {BEGIN, FULL}

    public interface GroupDivider {
        Type getType();

        int getPadding();
    }

    private final Paint paint = new Paint();
    private final int height;

    public GroupDividerItemDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space is reserved only under rows whose holder is a GroupDivider, and onDraw paints into
        // exactly that space.
        outRect.set(0, 0, 0, parent.getChildViewHolder(view) instanceof GroupDivider ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (!(holder instanceof GroupDivider)) continue;
            GroupDivider divider = (GroupDivider) holder;
            // FULL starts at the left edge and BEGIN at the holder's padding. Both reach the
            // parent's right edge.
            int left = divider.getType() == Type.FULL ? 0 : divider.getPadding();
            // Drawn from the child's bottom for height pixels, the strip reserved in
            // getItemOffsets.
            c.drawRect(left, child.getBottom(), parent.getWidth(), child.getBottom() + height, paint);
        }
    }
}
