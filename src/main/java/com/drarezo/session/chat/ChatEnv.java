/*
 * Contract that a chat host offers its fragments. It covers session identity (sid, uid, name,
 * target app key), chat type, read-only and non-trace state, message selection, re-editing and
 * reminders, and the user, group, audio and message managers. ChatAddFragment reaches it by
 * casting its context, so the implementer is the host activity.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;

public interface ChatEnv {
    Context getContext();

    boolean isGroupChat();

    @NonNull
    String getSid();

    @NonNull
    String getUid();

    @Nullable
    String getName();

    @Nullable
    String getToAppkey();

    McLifecycleProvider getLifecycleProvider();

    void selectMessage(boolean sel, IMMessage msg);

    void selectMessage(boolean start);

    UserManager getUserManager();

    GroupManager getGroupChatManager();

    AudioManager getAudioManager();

    MessageManager getMessageManager();

    void reEdit(IMMessage msg);

    void addRemind(@NonNull String sid, @NonNull String uid, @Nullable String content);

    ExtBubbleStateHelper getExtBubbleStateHelper();

    void hidePanelAndKeyboard();

    void notifyMsg(IMMessage msg);

    int getUnReadCount();

    boolean isReadOnly();

    boolean isNonTraceMode();

    /**
     * Does nothing by default, so only hosts that override it make the non-trace panel entry take
     * effect.
     */
    default void toggleNonTraceMode() {
    }

}
