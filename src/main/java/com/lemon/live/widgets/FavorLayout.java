package com.lemon.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lemon.live.R;

/**
 * Like animation: each favor is a heart that rises from the bottom of the layout, fades and is removed.
 */
public class FavorLayout extends RelativeLayout {
    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.live_favor);
        // Each like is a new view anchored at bottom centre.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // Rises by the layout's height at call time, so at height 0 before layout it only fades.
        // Removal at the end keeps the views from piling up.
        heart.animate().translationY(-getHeight()).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(heart)).start();
    }
}
