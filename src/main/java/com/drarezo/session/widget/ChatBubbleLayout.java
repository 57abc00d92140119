package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble of a chat cell; the cell's content layout (text, image, file, ...) is inflated into it.
 */
public class ChatBubbleLayout extends FrameLayout {
    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
