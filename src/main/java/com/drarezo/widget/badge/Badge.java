package com.drarezo.widget.badge;

import android.view.View;

/**
 * A number (or a dot) drawn over a target view; 0 hides it, a negative number shows a dot, and a
 * draggable badge can be pulled off its target to dismiss it.
 */
public interface Badge {
    /**
     * 0 hides the badge; a negative number shows a dot.
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setDraggable(boolean draggable);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    Badge bindTarget(View view);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        /**
         * Passed as dragState; every drag that starts ends in STATE_CANCELED or STATE_SUCCEED.
         */
        int STATE_START = 1;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
