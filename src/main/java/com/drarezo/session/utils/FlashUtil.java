/*
 * Fades a view to 0.3 alpha and back three times to draw the eye to a chat cell. For a
 * V5ChatCellHolder only its bubble blinks, and for any other holder the whole row blinks.
 */
package com.drarezo.session.utils;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarezo.session.chat.V5ChatCellHolder;

/**
 * Blinks a chat cell to show which message a jump (reply, search, "located" message) landed on.
 */
public class FlashUtil {
    static final long DURATION = 300;
    static final int TIMES = 3;

    public void viewFlash(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f);
        animator.setDuration(DURATION);
        // The repeat count counts extra runs, so TIMES 3 gives 2 repeats: three 300 ms blinks,
        // about 900 ms in all.
        animator.setRepeatCount(TIMES - 1);
        animator.start();
    }

    public void chatCellFlash(RecyclerView.ViewHolder holder) {
        viewFlash(holder instanceof V5ChatCellHolder ? ((V5ChatCellHolder) holder).bubbleLayout : holder.itemView);
    }
}
