package com.drarezo.widget.kpswitch.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the keyboard and the panel from showing at once: one replaces the other.
 */
public class KPSwitchConflictUtil {
    public static void showKeyboard(View panelLayout, View focusView) {
        panelLayout.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hideKeyboard(View panelLayout) {
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }

    /**
     * Shows the panel with only the given child of it visible, hiding the keyboard.
     */
    public static void showPanel(View panelLayout, View child) {
        hideKeyboard(panelLayout);
        if (child.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child.getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(group.getChildAt(i) == child ? View.VISIBLE : View.GONE);
            }
        }
        panelLayout.setVisibility(View.VISIBLE);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
        hideKeyboard(panelLayout);
    }
}
