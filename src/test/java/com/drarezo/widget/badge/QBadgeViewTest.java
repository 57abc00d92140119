package com.drarezo.widget.badge;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class QBadgeViewTest {

    @Test
    public void countsShowCappedAndDraggingFarClearsTheBadge() {
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        ImageView icon = new ImageView(row.getContext());
        row.addView(icon, new FrameLayout.LayoutParams(200, 200));
        QBadgeView badge = new QBadgeView(row.getContext());
        badge.bindTarget(icon).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(0, 0, true);
        assertEquals(icon, ((FrameLayout) row.getChildAt(0)).getChildAt(0));

        badge.setBadgeNumber(0);
        assertEquals(View.GONE, badge.getVisibility());
        badge.setBadgeNumber(-1);
        assertEquals("", badge.getBadgeText());
        badge.setBadgeNumber(120);
        assertEquals("99+", badge.getBadgeText());
        assertEquals(View.VISIBLE, badge.getVisibility());

        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 200);
        List<Integer> states = new ArrayList<>();
        badge.setDraggable(true).setOnDragStateChangedListener((state, b, target) -> states.add(state));
        drag(badge, 190, 10, 190, 12);
        assertEquals(Arrays.asList(Badge.OnDragStateChangedListener.STATE_START, Badge.OnDragStateChangedListener.STATE_CANCELED), states);
        assertEquals(120, badge.getBadgeNumber());
        drag(badge, 190, 10, 20, 190);
        assertEquals(Badge.OnDragStateChangedListener.STATE_SUCCEED, (int) states.get(3));
        assertEquals(0, badge.getBadgeNumber());
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
