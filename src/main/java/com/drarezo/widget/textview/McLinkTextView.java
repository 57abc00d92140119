package com.drarezo.widget.textview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Text of a chat or service message whose links are drawn in a colour of their own. */
public class McLinkTextView extends AppCompatTextView {
    public McLinkTextView(Context context) {
        super(context);
    }

    public McLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only link spans take this colour; the rest of the text keeps its own.
     */
    public void setLinkColor(@ColorInt int color) {
        setLinkTextColor(color);
    }
}
