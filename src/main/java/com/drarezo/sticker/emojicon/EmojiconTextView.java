/*
 * A text view that passes itself to Emojix.wrapView once the superclass has applied its XML
 * attributes.
 */
package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that shows emoji.
 */
public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Emojix.wrapView(this);
    }
}
