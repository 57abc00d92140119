package com.branoro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.drarezo.util.KeyboardUtils;

import java.security.SecureRandom;

public final class ChatUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Activity activity;
    private int keyboardHeight;

    public ChatUtil() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the soft keyboard's height up to date: the part of the window the visible frame leaves out. */
    public void calcKeyboardHeight() {
        // Needs setActivity first; with a null activity this line throws.
        View root = activity.getWindow().getDecorView();
        // The listener is never removed and runs on every layout, so call this once per activity.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // Window height less the visible bottom; without a keyboard this is 0, and the last
            // height is kept.
            int height = root.getRootView().getHeight() - visible.bottom;
            if (height > 0) {
                keyboardHeight = height;
            }
        });
    }

    public void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** A one-time token: the current time in ms followed by 3 random letters or digits. */
    public static String getRandomSource() {
        StringBuilder sb = new StringBuilder().append(System.currentTimeMillis());
        for (int i = 0; i < 3; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }
}
