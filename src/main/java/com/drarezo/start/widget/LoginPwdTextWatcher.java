/*
 * Toggles the clear button, and the show/hide button if one is given, between gone and visible as
 * the field's text goes from empty to non-empty.
 */
package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Shows the password field's clear and show/hide buttons only while the field holds text (the account field has
 * no show/hide button: null).
 */
public class LoginPwdTextWatcher implements TextWatcher {
    private final EditText editText;
    private final ImageButton clearBtn;
    private final ImageButton showBtn;

    public LoginPwdTextWatcher(EditText editText, ImageButton clearBtn, ImageButton showBtn) {
        this.editText = editText;
        this.clearBtn = clearBtn;
        this.showBtn = showBtn;
        // Called once here so the buttons match any text already in the field before the first
        // edit.
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or empty text hides the buttons; one character or more shows them.
        int visibility = s == null || s.length() == 0 ? View.GONE : View.VISIBLE;
        clearBtn.setVisibility(visibility);
        if (showBtn != null) showBtn.setVisibility(visibility);
    }
}
