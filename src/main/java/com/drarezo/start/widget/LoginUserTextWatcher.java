package com.drarezo.start.widget;

import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Shows the account field's clear button only while the field holds text.
 */
public class LoginUserTextWatcher extends LoginPwdTextWatcher {

    public LoginUserTextWatcher(EditText editText, ImageButton clearBtn) {
        // The account field has no show/hide button, so showBtn is null.
        super(editText, clearBtn, null);
    }
}
