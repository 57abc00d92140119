package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.ExtBubbleStateHelper;
import com.branoro.connect.R;

/**
 * The second bubble under a message that shows its translation or speech-to-text result: hidden
 * until asked for, then "loading", the result, or the failure.
 */
public class ChatExtendBubbleLayout extends TextView {
    public ChatExtendBubbleLayout(Context context) {
        super(context);
    }

    public ChatExtendBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(IMMessage message, ChatEnv env) {
        ExtBubbleStateHelper helper = env.getExtBubbleStateHelper();
        // serial runs before the state checks below, which all read from this helper.
        helper.serial(message);
        if (helper.isSuccess(message)) {
            setText(helper.getResult(message));
        } else if (helper.isLoading(message)) {
            setText(R.string.p_session_ext_loading);
        } else if (helper.isFailed(message)) {
            setText(R.string.p_session_ext_failed);
        }
        // Shown only in one of the three states; otherwise GONE, and any earlier text stays
        // unseen. Success is checked first, so it wins if several states hold.
        setVisibility(helper.isSuccess(message) || helper.isLoading(message) || helper.isFailed(message) ? VISIBLE : GONE);
    }
}
