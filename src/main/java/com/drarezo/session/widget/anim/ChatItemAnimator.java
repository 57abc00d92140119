package com.drarezo.session.widget.anim;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The chat list's animator: a burned (read non-trace) message crumbles away, shrinking and
 * fading, instead of the plain fade.
 */
public class ChatItemAnimator extends DefaultItemAnimator {
    static final long SMASH_DURATION = 400;

    /**
     * Whether this removed cell is a non-trace message that burns away.
     */
    public boolean needSmasherAnim(RecyclerView.ViewHolder holder) {
        // Always false here, so every removal uses the default fade.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (!needSmasherAnim(holder)) {
            return super.animateRemove(holder);
        }
        View view = holder.itemView;
        view.animate().scaleX(0.2f).scaleY(0.2f).alpha(0f).setDuration(SMASH_DURATION)
                .withEndAction(() -> {
                    // Scale and alpha are restored before the finish is dispatched, because the
                    // view is recycled and reused.
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                    dispatchRemoveFinished(holder);
                }).start();
        // false: the animation has already started, so no pending-animation pass is requested.
        return false;
    }
}
