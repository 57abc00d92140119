// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// The chat input: the text to send, plain and as HTML-escaped rich text.
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.gensee.entity.SendText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendText getSendText() {
        String text = getText().toString();
        return new SendText(text, TextUtils.htmlEncode(text));
    }
}
