package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Shows the account field's clear button only while the field holds text.
 */
public class LoginUserTextWatcher implements TextWatcher {
    private final EditText editText;
    private final ImageButton clearBtn;

    public LoginUserTextWatcher(EditText editText, ImageButton clearBtn) {
        this.editText = editText;
        this.clearBtn = clearBtn;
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
        clearBtn.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
