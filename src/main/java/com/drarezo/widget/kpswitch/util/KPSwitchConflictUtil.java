package com.drarezo.widget.kpswitch.util;

import android.view.View;

/**
 * Keeps the panel under a chat's input and the soft keyboard from showing at once: the keyboard
 * comes up in place of the panel, and going away it takes the panel with it.
 */
public final class KPSwitchConflictUtil {
    private KPSwitchConflictUtil() {
    }

    public static void showKeyboard(View panelLayout, View focusView) {
        // The panel goes before the keyboard comes, so they never share the space.
        panelLayout.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hideKeyboard(View panelLayout) {
        // Hides the keyboard from the focused view, or from the panel when nothing has focus.
        View focus = panelLayout.getRootView().findFocus();
        KeyboardUtil.hideKeyboard(focus != null ? focus : panelLayout);
        panelLayout.setVisibility(View.GONE);
    }
}
