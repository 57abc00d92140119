/*
 * Filters IM events down to the fragment's current session by comparing each message's session id
 * with getChatEnv().getSid(). Messages are passed through ImMessageFileHelper.serial before they
 * reach fragment.mChatAdapter. Changes take one of two routes. Immediate calls (add, update,
 * updateReadStatus) redraw at once. The batchAdd and batchUpdate queues show nothing until
 * doBatchAdd or doBatchUpdate is called on the UI thread. Which route is used depends on whether
 * the fragment is resumed. roamingSyncDone also resets the fragment's paging fields and reloads.
 */
package com.drarezo.session.chat;

import android.text.TextUtils;

import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Listens for IM events and applies those belonging to the fragment's current session to its chat
 * adapter.
 */
class V5ChatFragmentMessageListener implements MessageListener {

    /**
     * The owning fragment, read for its chat env, adapter, thread helpers and avChatBean.
     */
    final V5ChatFragment fragment;
    V5ChatFragmentMessageListener(V5ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void hasRead(String... strings) {

    }

    /**
     * Null messages and messages with an empty session id are skipped. The loop runs on the
     * caller's thread and only queues; one UI post flushes both queues per call. For example,
     * three messages with two for this session, one already shown, queue one add and one update.
     */
    @Override
    public void received(List<IMMessage> imMessages) {
        for (IMMessage msg : imMessages) {
            if (msg == null || TextUtils.isEmpty(msg.getSId()))
                continue;
            // Messages for any other session are dropped; the listener sees traffic for all
            // sessions.
            if (!TextUtils.equals(msg.getSId(), fragment.getChatEnv().getSid()))
                continue;

            // serial runs before the contains check, so the adapter works with the processed
            // message.
            ImMessageFileHelper.serial(msg);

            // Known messages are queued as updates and new ones as adds; nothing is shown until
            // the batches are flushed below.
            if (fragment.mChatAdapter.contains(msg)) {
                fragment.mChatAdapter.batchUpdate(msg);
            } else {
                if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED) {
                    // Member lookup may hit the network, so it runs on io and posts the nickname
                    // change to the main thread, bound to the fragment lifecycle.
                    Observable.fromCallable(() ->
                            GroupManager.get().getMember(fragment.getChatEnv().getSid(),
                            msg.getFId(), msg.getfApp(), DataFetchType.LOCAL_REMOTE))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(fragment.bindToLifecycle())
                            .doOnError(MLog::e)
                            .subscribe(member -> fragment.mChatAdapter.updateNickName(member.getAccount(),member.getNick_in_team()));
                }
                fragment.mChatAdapter.batchAdd(msg);
            }
        }
        // Adds are flushed before updates, so an update queued for a message added in this same
        // call finds it in the list.
        fragment.runOnUiThread(() -> {
            fragment.mChatAdapter.doBatchAdd();
            fragment.mChatAdapter.doBatchUpdate();
        });
    }

    /**
     * The throwable is ignored; the message is shown just as a sending one would be.
     */
    @Override
    public void beforeSend(IMMessage imMessage, Throwable throwable) {
        sending(imMessage);
    }



    /**
     * contains decides between update and add, so calling this again for the same message updates
     * its row instead of adding a copy.
     */
    @Override
    public void sending(IMMessage message) {
        // Messages with visible 0 are never shown.
        if (message == null || message.getVisible() == 0)
            return;
        ImMessageFileHelper.serial(message);
        fragment.runOnUiThread(() -> {
            // Session check runs on the UI thread, against the chat environment current at that
            // moment.
            if (!TextUtils.equals(message.getSId(), fragment.getChatEnv().getSid()))
                return;
            if (fragment.mChatAdapter.contains(message)) {
                fragment.mChatAdapter.update(message);
                MLog.d(message);
            } else {
                fragment.mChatAdapter.add(message);
                MLog.d(message);
            }
        });
    }

    /**
     * Only the send status of the row is redrawn.
     */
    @Override
    public void sendFailed(IMMessage message, String code, String desc) {
        if (message == null || message.getVisible() == 0)
            return;
        // Unlike sending, the session check here runs on the calling thread before posting.
        if (!TextUtils.equals(message.getSId(), fragment.getChatEnv().getSid()))
            return;
        ImMessageFileHelper.serial(message);
        fragment.runOnUiThread(() -> fragment.mChatAdapter.updateSendStatus(message));
    }


    /**
     * The session check and the resumed check both run inside the delayed task, so they see the
     * state 100 ms later.
     */
    @Override
    public void sendSuccess(IMMessage message) {
        if (message == null || message.getVisible() == 0)
            return;
        ImMessageFileHelper.serial(message);
        // Applied after 100 ms rather than at once.
        fragment.postDelayed(() -> {
            if (!TextUtils.equals(message.getSId(), fragment.getChatEnv().getSid()))
                return;
            //如果还没onResume，就使用静默更新，不改界面。
            if (fragment.isResumed()) {
                // When resumed the row is refreshed now; otherwise the change is only queued for a
                // later flush.
                fragment.mChatAdapter.update(message, 3);
            } else {
                fragment.mChatAdapter.batchUpdate(message);
            }
        }, 100);
    }


    /**
     * Runs on the caller's thread. It only sets isLocalRead on the loaded messages and asks for no
     * redraw.
     */
    @Override
    public void mineRead(String[] mineUsers, String[] mineSessions) {
        // With no session ids but some user ids, only messages whose mid appears in mineUsers are
        // marked read; a match on the current session id marks every loaded message read.
        if ((mineSessions == null || mineSessions.length == 0) && mineUsers != null && mineUsers.length > 0) {
            List<IMMessage> msgList = fragment.mChatAdapter.getMsgList();
            for (IMMessage message : msgList) {
                // Built per message; hoisting it out of the loop gives the same result.
                List<String> userList = Arrays.asList(mineUsers);
                if (userList.contains(message.getMid())) {
                    message.setIsLocalRead(1);
                }
            }
        } else if (mineSessions != null && Arrays.asList(mineSessions).contains(fragment.getChatEnv().getSid())) {
            List<IMMessage> msgList = fragment.mChatAdapter.getMsgList();
            for (IMMessage message : msgList) {
                message.setIsLocalRead(1);
            }
        }
    }

    /**
     * Same resumed-or-queue choice as sendSuccess, but posted at once rather than delayed.
     */
    @Override
    public void readStatusChange(IMMessage imMessage) {
        if (imMessage == null || imMessage.getVisible() == 0)
            return;
        ImMessageFileHelper.serial(imMessage);
        fragment.runOnUiThread(() -> {
            if (!TextUtils.equals(imMessage.getSId(), fragment.getChatEnv().getSid()))
                return;
            //还没onResume时使用静默更新
            if (fragment.isResumed()) {
                fragment.mChatAdapter.updateReadStatus(imMessage);
            } else {
                fragment.mChatAdapter.batchUpdate(imMessage);
            }
        });
    }


    @Override
    public void recall(List<IMMessage> list) {
        fragment.runOnUiThread(() -> {
            for (IMMessage recall : list) {
                fragment.mChatAdapter.batchUpdate(recall);
            }
            // Flushed on the UI thread, with no session filter on the recalled messages.
            fragment.mChatAdapter.doBatchUpdate();
        });
    }

    /**
     * Passed to the fragment's avChatBean with no session filter.
     */
    @Override
    public void avNotice(IMMessage message) {
        fragment.avChatBean.handleAVChatEvent(message);
    }

    /**
     * The list is cleared from the calling thread, with no UI post.
     */
    @Override
    public void clear(String sessionId) {
        if (TextUtils.equals(sessionId, fragment.getChatEnv().getSid())) {
            // Empties the adapter's list in place, then forces a full redraw.
            fragment.mChatAdapter.getMsgList().clear();
            fragment.mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notify(IMMessage imMessage) {
        // Only local messages are routed through sending; others are ignored.
        if (IMMessage.isLocalMsg(imMessage)) {
            sending(imMessage);
        }
    }

    /**
     * Runs on the calling thread. The database reads and writes happen there, and only the flush
     * is posted to the UI.
     */
    @Override
    public void unhandled(List<IMMessage> unhandledMessageList) {
        boolean update = false;
        for (IMMessage imMessage : unhandledMessageList) {
            // Only conference-end chat messages are handled; each rewrites the body of the earlier
            // message named by its mid.
            if (imMessage.getType() == MessageType.MESSAGE_CHAT.getTypeValue()
                    && imMessage.getSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END.getValue()) {
                try {
                    if (imMessage.getBodyElement() != null) {
                        String mid = GsonHelper.getString(imMessage.getBodyElement().getAsJsonObject(), "mid");
                        if (!TextUtils.isEmpty(mid)) {
                            // queryByMid result is used without a null check; any exception is
                            // caught and logged, and that message is skipped.
                            IMMessage old = MessageManager.get().queryByMid(mid);
                            // The mid is written back into the new body before that body is copied
                            // onto the old message.
                            imMessage.getBodyElement().getAsJsonObject().addProperty("mid", mid);
                            old.setBody(imMessage.getBodyElement().toString());
                            MessageManager.get().createOrUpdate(old);
                            ImMessageFileHelper.serial(old);
                            fragment.mChatAdapter.batchUpdate(old);
                            update = true;
                        }
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        }
        // Flush only when at least one message was rewritten.
        if (update) {
            fragment.runOnUiThread(() -> fragment.mChatAdapter.doBatchUpdate());
        }
    }

    @Override
    public void roamingSyncDone() {
        fragment.runOnUiThread(() -> {
            // Resets paging flags and reloads from the first page once roaming sync has replaced
            // local history.
            fragment.loadingMsgData = 0;
            fragment.noMoreData = 0;
            fragment.mChatAdapter.clear();
            fragment.getIMMessageList(1);
        });
    }
}
