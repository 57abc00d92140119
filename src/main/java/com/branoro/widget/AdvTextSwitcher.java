/*
 * A TextSwitcher that cycles through a fixed array of strings, each shown centred in a TextView
 * made by its factory. setTexts shows the first string without animation, and each next() slides
 * to the following one, going back to the start after the last.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Shows one of a list of texts at a time; next() slides to the following one, wrapping around.
 */
public class AdvTextSwitcher extends TextSwitcher {

    private String[] texts = new String[0];
    private int index;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher asks the factory for its two child views, so both get centred text.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            return textView;
        });
        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        // Restarts at the first text, so next() after a new array always shows the second entry.
        index = 0;
        if (texts.length > 0) {
            // setCurrentText changes the text without the slide animation.
            setCurrentText(texts[0]);
        }
    }

    public void next() {
        if (texts.length > 0) {
            // Wraps around: with 3 texts, index 2 becomes 0.
            index = (index + 1) % texts.length;
            setText(texts[index]);
        }
    }
}
