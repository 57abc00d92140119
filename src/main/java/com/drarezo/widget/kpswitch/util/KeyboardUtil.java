/*
 * Shows the soft keyboard after giving the view focus, and hides it before dropping that focus.
 */
package com.drarezo.widget.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarezo.util.KeyboardUtils;

/** Shows and hides the soft keyboard for a view. */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void showKeyboard(View view) {
        // The input method attaches to the focused view, so focus is requested before asking for
        // the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the system service nothing is shown.
        if (imm != null) imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
        view.clearFocus();
    }
}
