package com.drarezo.sticker.emojicon;

import android.view.View;
import android.widget.TextView;

/**
 * Makes inflated text views show emoji: the system font draws unicode emoji, so a text view only
 * needs its font padding off to keep emoji lines the height of plain text.
 */
public class Emojix {

    public static void wrapView(View view) {
        // Any view may be passed; only text views are changed.
        if (view instanceof TextView) {
            ((TextView) view).setIncludeFontPadding(false);
        }
    }
}
