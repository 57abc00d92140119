package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble of a chat cell; the cell's content layout (text, image, file, ...) is inflated into it.
 */
public class ChatBubbleLayout extends FrameLayout {
    private Drawable shape;

    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A disabled bubble drops its background shape (a sticker shows bare); enabling it again puts the shape back.
     */
    public void setDisableShape(boolean disable) {
        if (disable) {
            // The shape is remembered only when there is one, so disabling twice keeps it.
            // Enabling with nothing remembered leaves the background unchanged.
            if (getBackground() != null) {
                shape = getBackground();
            }
            setBackground(null);
        } else if (shape != null) {
            setBackground(shape);
        }
    }
}
