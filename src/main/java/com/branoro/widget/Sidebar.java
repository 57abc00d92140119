package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drarezo.session.widget.McSidebar;

/** The letter index bar beside a sorted list; the listener hears the letter under the finger. */
public class Sidebar extends McSidebar {
    /**
     * This class adds only this listener type and overrides nothing of McSidebar.
     */
    public interface OnTouchingChangedListener {
        void onTouchingChanged(String s);
    }

    public Sidebar(Context context) {
        super(context);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
