package com.branoro.serviceno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble of a service-account chat row; the row's content layout (text, image, Mika card) is
 * inflated into it.
 */
public class ChatBubbleLayout extends FrameLayout {
    /**
     * Adds nothing to FrameLayout; the two constructors serve code and xml inflation.
     */
    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
