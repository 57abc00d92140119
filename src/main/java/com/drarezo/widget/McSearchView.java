/*
 * Builds a horizontal search bar in code: a weighted edit box and a cancel text button that stays
 * gone until showCancelButton(true). setInputEnable switches the box between a real text field and
 * a plain tap target. When input is disabled, the box cannot take focus and onInterceptTouchEvent
 * takes every touch for this layout, so the layout's own click listener gets the tap. When
 * enabled, touches reach the box normally.
 */
package com.drarezo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.util.SizeUtils;

/**
 * Search bar: a one-line search box and a cancel button (hidden until asked for). With input
 * disabled the box takes no focus, so a tap goes to this view's own click listener.
 */
public class McSearchView extends LinearLayout {
    private final EditText editText;
    private final TextView cancelButton;
    private boolean inputEnable;

    public McSearchView(Context context) {
        this(context, null);
    }

    public McSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp is converted to pixels for the outer padding; the box uses the full value sideways
        // and half of it above and below.
        int pad = SizeUtils.dp2px(context, 8);
        setPadding(pad, pad, pad, pad);
        editText = new AppCompatEditText(context);
        editText.setId(R.id.mc_search_edit);
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(R.string.mc_search_hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setBackgroundResource(R.drawable.mc_search_bg);
        editText.setPadding(pad, pad / 2, pad, pad / 2);
        // A width of 0 with weight 1 lets the box take whatever width the cancel button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cancelButton = new TextView(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setPadding(pad, 0, 0, 0);
        cancelButton.setVisibility(GONE);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The bar starts disabled, so a host must call setInputEnable(true) before the user can
        // type.
        setInputEnable(false);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputEnable(boolean enable) {
        inputEnable = enable;
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With input disabled this returns true for every event, so touches go to this layout's
        // onTouchEvent instead of the box.
        return !inputEnable || super.onInterceptTouchEvent(ev);
    }

    public void showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
