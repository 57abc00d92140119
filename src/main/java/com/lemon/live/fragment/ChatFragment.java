/*
 * Shows a live room's public chat in a RecyclerView and sends typed messages through RtSdk. The
 * list starts with a fixed notice message. Pressing the keyboard's send action builds a ChatMsg
 * from the SDK's own user info. The message is appended locally only after the SDK callback
 * reports success, and that append is moved onto the UI thread. receiveMsg is the single append
 * path and is public, so other callers can add messages through it. rtSdk lives only in a field
 * set by newInstance, not in arguments, so that instance is the one that carries it.
 */
package com.lemon.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.SendText;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.view.ChatEditText;
import com.lemon.live.R;
import com.lemon.live.adapter.ChatAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatFragment extends BaseFragment {
    
    /**
     * Handed to the adapter in onViewCreated. receiveMsg adds to it and then notifies the adapter
     * by index, under this list's lock.
     */
    private final List<ChatMsg> chatMsgs = new ArrayList<>();
    private ChatAdapter chatAdapter;

    private ChatEditText mEtChat;
    private RecyclerView rvChat;
    private RtSdk rtSdk;
    
    public static ChatFragment newInstance(RtSdk rtSdk) {
        ChatFragment fragment = new ChatFragment();
        fragment.rtSdk = rtSdk;
        return fragment;
    }
    
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_chat, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvChat = view.findViewById(R.id.rvChat);
        rvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new ChatAdapter();
        // Added before any chat arrives, so the notice sits at position 0.
        final ChatMsg noticeMsg = new ChatMsg();
        noticeMsg.setSenderRole(-1);
        noticeMsg.setChatMsgType(2);
        noticeMsg.setContent("直播间提倡绿色直播，严谨涉政、涉恐、涉黄、聚众闹事等内容，网警24小时巡查。切勿私下交易，以防受骗。请大家注意财产安全，谨防网络诈骗。");
        chatMsgs.add(noticeMsg);
        chatAdapter.setChatList(chatMsgs);
        rvChat.setAdapter(chatAdapter);
        mEtChat = view.findViewById(R.id.etChat);
        mEtChat.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                final String text = mEtChat.getText().toString().trim();
                // Empty or whitespace-only input is ignored and the field is left as typed.
                if (TextUtils.isEmpty(text)) {
                    // 空消息不发送
                    return false;
                }
                // The trimmed text is only used for the emptiness check. The sent content comes
                // from the SendText's rich and plain text.
                SendText llSendText = mEtChat.getSendText();
                String msgID = UUID.randomUUID().toString();
                UserInfo selfUserInfo = rtSdk.getSelfUserInfo();
                // A muted user gets a toast, and the input is cleared. Nothing is sent.
                if (selfUserInfo.IsChatMute()) {
                    hideSoftInput();
                    mEtChat.setText("");
                    Toast.makeText(requireContext(), "您已被禁言，无法发送消息", Toast.LENGTH_SHORT).show();
                    return false;
                }
                final ChatMsg chatMsg = new ChatMsg();
                chatMsg.setId(msgID);
                chatMsg.setRichText(llSendText.getRichText());
                chatMsg.setContent(llSendText.getChatText());
                chatMsg.setSenderId(selfUserInfo.getId());
                chatMsg.setSender(selfUserInfo.getName());
                chatMsg.setChatMsgType(0);
                chatMsg.setSenderRole(selfUserInfo.getRole());
                // The callback may arrive off the UI thread. On failure, or if the fragment has
                // detached, the message is never shown locally.
                rtSdk.chatWithPublic(chatMsg, (b, i, s) -> {
                    Activity activity = getActivity();
                    if (b && activity != null) {
                        activity.runOnUiThread(() -> receiveMsg(chatMsg));
                    }
                });
                // These lines run right after the send call, before its result, so the input is
                // cleared even if sending later fails.
                hideSoftInput();
                mEtChat.setText("");
            }
            
            // Returning false, even after a send, leaves the event unconsumed by this listener.
            return false;
        });
    }
    
    public void receiveMsg(final ChatMsg chatMsg) {
        synchronized (chatMsgs) {
            chatMsgs.add(chatMsg);
            // The new item is last. For example, with the notice and two messages already present,
            // it lands at index 3.
            chatAdapter.notifyItemInserted(chatMsgs.size() - 1);
            // The size is read when the delayed task runs 300 ms later, so it scrolls to whatever
            // is last at that moment.
            rvChat.postDelayed(() -> rvChat.scrollToPosition(chatMsgs.size() - 1), 300);
        }
    }
}
