/*
 * Converts between dp and pixels using the display density, and measures a view's natural height.
 */
package com.drarezo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28. Negative values truncate toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of a view measured without constraints from its parent. */
    public static int getMeasuredHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width is unconstrained, so content is measured as if it had unlimited width.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // A fixed positive layout height is kept exactly; MATCH_PARENT and WRAP_CONTENT are
        // negative and fall to UNSPECIFIED.
        int height = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }
}
