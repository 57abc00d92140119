package com.drarezo.session.model;

import android.graphics.drawable.Drawable;

import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.V5ChatCellHolder;

/**
 * One entry of a chat message's long-press menu: its label (toString) and icon, whether it suits
 * the message, and what it does.
 */
public interface ChatPopupMenuAction {
    /**
     * Icon of the entry. Its label comes from toString.
     */
    Drawable getDrawable();

    /**
     * Whether the entry appears for this message and cell item type.
     */
    boolean suit(ChatEnv env, IMMessage message, int itemType);

    void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int position);
}
