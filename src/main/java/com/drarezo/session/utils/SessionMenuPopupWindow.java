/*
 * Builds a popup holding, top to bottom, an upward triangle, a rounded list of actions and a
 * downward triangle. The caller then picks which triangle shows with setDirection and slides it
 * sideways with setTriangleOffset to point at the message. Tapping an action closes the popup and
 * then runs that action with the activity, cell holder, chat env, message and tapped position. The
 * list background and both triangles share one colour, so they read as a single shape.
 */
package com.drarezo.session.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.adapter.ChatPopupMenuAdapter;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.V5ChatCellHolder;
import com.drarezo.session.model.ChatPopupMenuAction;
import com.drarezo.util.SizeUtils;

import java.util.Collections;
import java.util.List;

/**
 * The bubble menu over (direction 4) or under (direction 2) a long-pressed message: its actions in
 * rows of five, with a small triangle pointing at the message.
 */
public class SessionMenuPopupWindow extends PopupWindow {
    /**
     * The only direction value tested; any other value puts the menu above the message.
     */
    static final int BELOW = 2;
    /**
     * Shared by the list background and both triangle paints so they match.
     */
    static final int COLOR = 0xEE333333;
    private final Triangle top;
    private final Triangle bottom;

    public SessionMenuPopupWindow(Context context, List<ChatPopupMenuAction> actions, ChatEnv env, V5ChatCellHolder holder,
                                  IMMessage message, BaseActivity activity) {
        super(context);
        // 8 dp, used as each triangle strip's height and, in Triangle.onDraw, as half the
        // triangle's base width.
        int triangle = SizeUtils.dp2px(context, 8);
        top = new Triangle(context, true);
        bottom = new Triangle(context, false);
        RecyclerView list = new RecyclerView(context);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        list.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        ChatPopupMenuAdapter adapter = new ChatPopupMenuAdapter(actions, context);
        adapter.setOnClickList((view, action, pos) -> {
            // Dismiss runs first, so the menu is already closing when the action runs.
            dismiss();
            action.action(activity, holder, env, message, pos);
        });
        delegateAdapter.setAdapters(Collections.singletonList(adapter));
        list.setAdapter(delegateAdapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(COLOR);
        background.setCornerRadius(SizeUtils.dp2px(context, 6));
        list.setBackground(background);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Both strips always stay in the layout. setDirection only toggles INVISIBLE, which keeps
        // their space, so the popup's height is the same whichever way it points.
        content.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triangle));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triangle));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the rounded list and the visible triangle show.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Turns a layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED mode and any other
     * value EXACTLY, keeping the input's size bits either way.
     */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * 2: the menu is under the message (triangle on top); otherwise over it (triangle below).
     */
    public void setDirection(int direction) {
        top.setVisibility(direction == BELOW ? View.VISIBLE : View.INVISIBLE);
        bottom.setVisibility(direction == BELOW ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Moves the triangle this many pixels from the menu's centre, to point at the message.
     */
    public void setTriangleOffset(int offset) {
        top.offset = offset;
        bottom.offset = offset;
        // Both are redrawn, since either one may be the visible one.
        top.invalidate();
        bottom.invalidate();
    }

    /**
     * A strip that draws one isosceles triangle in COLOR, with its base on the edge nearest the
     * list; when up is set, the apex is at the top.
     */
    static class Triangle extends FrameLayout {
        final boolean up;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int offset;

        Triangle(Context context, boolean up) {
            super(context);
            this.up = up;
            paint.setColor(COLOR);
            // FrameLayout skips onDraw by default; this turns drawing back on.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The base is twice the strip height and centred on cx. For example, width 200 px,
            // height 24 px and offset 30 give cx 130, a base from 106 to 154 and the apex at 130.
            float cx = getWidth() / 2f + offset;
            float h = getHeight();
            Path path = new Path();
            path.moveTo(cx - h, up ? h : 0);
            path.lineTo(cx + h, up ? h : 0);
            path.lineTo(cx, up ? 0 : h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
