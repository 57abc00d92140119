/*
 * Runs one chat session given by the sid extra, with uid falling back to sid and the title falling
 * back to uid. onCreate reads the extras, marks the session read, adds the list, gallery, options
 * and sticker fragments, then wires every button; listeners and the ChatEnv methods that
 * fragments, cells and V5ChatActivityAudioRecordListener call read the fields it sets. The
 * keyboard and three panels share chatPanelRoot, so togglePanel, toggleVoice and
 * hidePanelAndKeyboard swap between them. Input text is sent, saved as the session draft on pause
 * and restored on create, unless a date extra makes the chat read-only.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.session.activity.GroupNoticeActivity;
import com.drarezo.session.bean.ChatBottomButtonBean;
import com.drarezo.session.bean.ReplyBean;
import com.drarezo.session.bean.V5NonTraceHelper;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.fragment.PcClearFragment;
import com.drarezo.session.roaming.RoamingFileActivity;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.sticker.emojicon.Emoticon;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.ui.StickerAdapter;
import com.drarezo.sticker.ui.StickerFragment;
import com.drarezo.widget.kpswitch.util.KPSwitchConflictUtil;
import com.drarezo.widget.kpswitch.util.KeyboardUtil;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.RemindHandler;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The chat screen: the message list (V5ChatFragment), the input bar with text, @mentions, replies
 * and hold-to-talk voice, and the gallery / sticker / "+" panels below it. It is the ChatEnv its
 * panels and cells work through.
 */
public class V5ChatActivity extends McBaseActivity implements ChatEnv {
    /**
     * Intent extra keys shared by IntentBuilder and onCreate; V5ChatFragment receives the same
     * extras as its arguments, so a renamed key affects both.
     */
    static final String SID_EXTRA = "sid";
    static final String UID_EXTRA = "uid";
    static final String NAME_EXTRA = "name";
    static final String ROLLBACK_EXTRA = "rollback";
    static final String DATE_EXTRA = "date";

    EditText chatBottomEdit;
    AudioRecordButton sendVoiceBtn;
    LinearLayout chatBottomBar;
    LinearLayout buttonLayout;
    LinearLayout chatTabs;
    FrameLayout chatListLayout;
    TextView chatSendBtn;
    RelativeLayout chatBottomEditLayout;
    AppCompatImageView actionScale;
    KPSwitchPanelFrameLayout chatPanelRoot;
    View chatGalleryPanel;
    View chatStickerPanel;
    View chatOptionsPanel;
    TextView toChatRecordBtn;
    TextView toImgPreviewBtn;
    TextView toFileBtn;
    TextView toNoticeBtn;
    View messageMoreLayout;
    View replyLayout;
    View replyTriangle;

    V5ChatFragment chatFragment;
    StickerFragment stickerFragment;
    String sid;
    String uid;
    String name;
    /**
     * Taken once in onCreate and returned unchanged by getUnReadCount.
     */
    int unReadCount;
    /**
     * True while multi-select is on; onBackPressed then ends the selection instead of closing the
     * screen.
     */
    boolean editMode;
    Unbinder unbinder;
    /**
     * Bound to the input and reply views in onCreate, reset after each send and released in
     * onDestroy.
     */
    final ReplyBean replyBean = new ReplyBean();
    final ExtBubbleStateHelper extBubbleStateHelper = new ExtBubbleStateHelper();
    /**
     * Created late in onCreate; until then isNonTraceMode reports false.
     */
    V5NonTraceHelper nonTraceHelper;

    /**
     * Fluent builder: each setter puts one extra and returns the builder; get hands the intent to
     * callers that launch it themselves, while start launches it from the builder's context.
     */
    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, V5ChatActivity.class);
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public IntentBuilder uid(String uid) {
            intent.putExtra(UID_EXTRA, uid);
            return this;
        }

        public IntentBuilder name(String name) {
            intent.putExtra(NAME_EXTRA, name);
            return this;
        }

        /**
         * How many screens below this chat are closed with it (1: back goes past its opener).
         */
        public IntentBuilder rollback(int rollback) {
            intent.putExtra(ROLLBACK_EXTRA, rollback);
            return this;
        }

        /**
         * Opens the chat read-only, at the server's history of that day.
         */
        public IntentBuilder date(Date date) {
            intent.putExtra(DATE_EXTRA, date);
            return this;
        }

        public IntentBuilder flags(int flags) {
            // Intent.setFlags replaces any flags set earlier instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_chat);
        // Binding must follow setContentView and come before any bound view field is used below.
        unbinder = ButterKnife.bind(this);
        sid = getIntent().getStringExtra(SID_EXTRA);
        uid = getIntent().getStringExtra(UID_EXTRA);
        name = getIntent().getStringExtra(NAME_EXTRA);
        // A chat opened with only a sid uses it as the uid too; for example, sid "g1" with no uid
        // and no name gives uid "g1" and the title "g1".
        if (TextUtils.isEmpty(uid)) {
            uid = sid;
        }
        setToolbarTitle(TextUtils.isEmpty(name) ? uid : name);
        if (isGroupChat()) {
            // The group's member records (mine with my role) are kept, as the message menu reads them; a rename retitles.
            Observable.just(sid).subscribeOn(AppUtil.appPool()).subscribe(s -> getGroupChatManager().getMembers(s, DataFetchType.LOCAL_REMOTE), MLog::e);
            MIMClient.registerListener(getLifecycle(), new TeamListener() {
                @Override
                public void infoChange(TeamInfo team) {
                    // Renames of other groups are ignored, and so is a null team.
                    if (team != null && TextUtils.equals(team.getTeam_id(), sid)) {
                        name = team.getName();
                        setToolbarTitle(name);
                    }
                }
            });
        }
        // Marks this sid as the open session; onDestroy clears it only if it still names this sid,
        // so a newer chat that set its own sid keeps it.
        V5SessionBean.getInstance().setOpenSessionSid(sid);
        // Taken before the fragments are committed below, so getUnReadCount already holds the
        // count when they start.
        unReadCount = readSession();

        ChatBottomButtonBean bottomButtons = new ChatBottomButtonBean(this);
        bottomButtons.handleAtAccess(isGroupChat());
        if (SidManager.get().isFileTransfer(sid)) {
            bottomButtons.handleFileTransferAccess();
        }
        replyBean.init(chatBottomEdit, replyLayout, replyTriangle);
        // A read-only chat hides the whole input bar, and selectMessage keeps it hidden when
        // multi-select ends.
        if (isReadOnly()) {
            chatBottomBar.setVisibility(View.GONE);
        }

        // Fragments are added only on a fresh start, since after a restore the fragment manager
        // brings them back; commitNow lets the lookups below find them at once in both cases.
        if (savedInstanceState == null) {
            V5ChatFragment fragment = V5ChatFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_list_layout, fragment)
                    .replace(R.id.chat_gallery_panel, ChatPhotoFragment.newInstance())
                    .replace(R.id.chat_options_panel, ChatAddFragment.newInstance())
                    .replace(com.branoro.wrap.R.id.chat_sticker_panel, StickerFragment.newInstance(getToAppkey()))
                    .commitNow();
        }
        chatFragment = (V5ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_list_layout);
        stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentById(com.branoro.wrap.R.id.chat_sticker_panel);
        stickerFragment.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(T item) {
                // A null item deletes backwards in the input, an emoticon is typed into it, and a
                // sticker is sent at once as its own message, in non-trace form while that mode is
                // on.
                if (item == null) {
                    StickerFragment.backspace(chatBottomEdit);
                } else if (item instanceof Emoticon) {
                    StickerFragment.input(chatBottomEdit, (Emoticon) item);
                } else if (item instanceof Sticker) {
                    ChatBean.getInstance().chatStickerMessage(V5ChatActivity.this, sid, uid, (Sticker) item, getToAppkey(),
                            isNonTraceMode() ? MessageType.SubType.MESSAGE_CHAT_NON_TRACE_STICKER : MessageType.SubType.MESSAGE_CHAT_STICKER);
                }
            }
        });
        nonTraceHelper = new V5NonTraceHelper(this, bottomButtons);

        chatBottomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows whenever the input is non-empty, including whitespace-only
                // text, which sendText then ignores.
                chatSendBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Tapping the input while a panel is open switches back to the keyboard.
        chatBottomEdit.setOnClickListener(v -> KPSwitchConflictUtil.showKeyboard(chatPanelRoot, chatBottomEdit));
        chatSendBtn.setOnClickListener(v -> sendText());
        restoreDraft();
        sendVoiceBtn.setOnAudioRecordListener(new V5ChatActivityAudioRecordListener(this));
        bottomButtons.voiceBtn().setOnClickListener(v -> toggleVoice());
        bottomButtons.atBtn().setOnClickListener(v -> chatBottomEdit.getText().insert(chatBottomEdit.getSelectionStart(), "@"));
        bottomButtons.imageBtn().setOnClickListener(v -> {
            togglePanel(chatGalleryPanel);
            // The photo strip loads the gallery once it is shown.
            getSupportFragmentManager().findFragmentById(R.id.chat_gallery_panel).setUserVisibleHint(chatGalleryPanel.isShown());
        });
        // The capture button reuses the small-video action of the options panel fragment, found by
        // its container id.
        bottomButtons.captureBtn().setOnClickListener(v -> ((ChatAddFragment) getSupportFragmentManager().findFragmentById(R.id.chat_options_panel)).clickSmallVideo());
        bottomButtons.stickerBtn().setOnClickListener(v -> togglePanel(chatStickerPanel));
        bottomButtons.moreBtn().setOnClickListener(v -> togglePanel(chatOptionsPanel));
        toChatRecordBtn.setOnClickListener(v -> toggleVoice());
        toImgPreviewBtn.setOnClickListener(v -> startActivity(RoamingFileActivity.intent(this, sid, RoamingFileActivity.Tab.IMAGE)));
        toFileBtn.setOnClickListener(v -> startActivity(RoamingFileActivity.intent(this, sid, RoamingFileActivity.Tab.FILE)));
        toNoticeBtn.setVisibility(isGroupChat() ? View.VISIBLE : View.GONE);
        toNoticeBtn.setOnClickListener(v -> GroupNoticeActivity.intent(this).sid(sid).start());
        // These three actions work on the messages checked in multi-select, read from the list
        // fragment at click time.
        findViewById(R.id.message_more_transfer).setOnClickListener(v -> chatFragment.showTransferMsgPopup());
        findViewById(R.id.message_more_favorite).setOnClickListener(v -> ChatMessageHelper.favMessages(this, chatFragment.getSelectedMessage()));
        findViewById(R.id.message_more_delete).setOnClickListener(v -> ChatMessageHelper.deleteMessages(this, chatFragment.getChatAdapter(), chatFragment.getSelectedMessage()));
    }

    /** The toolbar is the action bar, whose menu is made here (an item added to it directly is cleared). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.p_session_chat_info).setIcon(R.drawable.p_session_chat_info)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(item -> {
                    openInfo();
                    return true;
                });
        return true;
    }

    /**
     * Takes the session's unread count for the list to scroll to, and marks it read.
     */
    int readSession() {
        try {
            IMSession session = SessionManager.get().query(sid);
            // Marking as read runs on the app pool, so the count returned below is the one read
            // before it.
            Observable.just(sid).subscribeOn(AppUtil.appPool()).subscribe(s -> {
                ChatManager.get().hasMineRead(s, MucSdk.uid(), false);
                SessionManager.get().notifyChanged();
            }, MLog::e);
            // A session not yet stored counts as 0 unread, and any failure also gives 0.
            return session == null ? 0 : session.getUnread();
        } catch (Exception e) {
            MLog.e(e);
            return 0;
        }
    }

    void openInfo() {
        // File-transfer sessions are checked first, so they open the clear dialog even if they
        // also count as group chats.
        if (SidManager.get().isFileTransfer(sid)) {
            PcClearFragment.newInstance(uid, sid).show(this);
        } else if (isGroupChat()) {
            GroupSettingActivity.intent(this).sid(sid).uid(uid).name(name).start();
        } else {
            startActivity(new Intent(this, V5VCardActivity.class).putExtra("uid", uid).putExtra("appkey", getToAppkey()));
        }
    }

    void toggleVoice() {
        // Flips between voice and text; showing voice hides the text input and closes the panel
        // and keyboard, while going back only swaps the views.
        boolean voice = sendVoiceBtn.getVisibility() != View.VISIBLE;
        sendVoiceBtn.setVisibility(voice ? View.VISIBLE : View.GONE);
        chatBottomEditLayout.setVisibility(voice ? View.GONE : View.VISIBLE);
        if (voice) {
            hidePanelAndKeyboard();
        }
    }

    void togglePanel(View panel) {
        // Pressing the button of the panel already open brings the keyboard back; any other press
        // hides the keyboard and shows only the chosen panel, so with stickers open, pressing more
        // leaves only the options panel visible.
        if (chatPanelRoot.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.showKeyboard(chatPanelRoot, chatBottomEdit);
        } else {
            KeyboardUtil.hideKeyboard(chatBottomEdit);
            for (View child : new View[]{chatGalleryPanel, chatStickerPanel, chatOptionsPanel}) {
                child.setVisibility(child == panel ? View.VISIBLE : View.GONE);
            }
            chatPanelRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the input as a text message, with the ids and appkeys of its @mentions.
     */
    void sendText() {
        Editable text = chatBottomEdit.getText();
        // Whitespace-only input is not sent and stays in the box.
        if (TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        // The ids and appkeys of the mentions go out as JSON arrays, as SendMsgReq reads them.
        List<String> atIds = new ArrayList<>();
        List<String> atApps = new ArrayList<>();
        // Each mention span added by addRemind gives one id and one appkey in the same order, so
        // the two arrays line up by index.
        for (RemindHandler.RemindDynamicDrawableSpan span : text.getSpans(0, text.length(), RemindHandler.RemindDynamicDrawableSpan.class)) {
            atIds.add(span.userId);
            atApps.add(span.userApp);
        }
        // A non-trace message carries only the body; the mention lists gathered above are not
        // attached.
        if (isNonTraceMode()) {
            ChatBean.getInstance().sendChatMessage(this, MessageBuilder.builder().sid(sid).uid(uid)
                    .subType(MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT).body(text.toString()).toAppkey(getToAppkey()).build());
        } else {
            // With no mentions, both arrays are passed as null rather than as empty JSON.
            ChatBean.getInstance().chatMessage(this, sid, uid, text.toString(),
                    atIds.isEmpty() ? null : new Gson().toJson(atIds), atApps.isEmpty() ? null : new Gson().toJson(atApps), getToAppkey());
        }
        // Clearing the text after sending also drops its mention spans.
        chatBottomEdit.setText(null);
        replyBean.reset();
    }

    /**
     * The text left in the input when the chat closes is the session's draft, shown in the list
     * and put back when the chat opens again.
     */
    void restoreDraft() {
        try {
            IMSession session = SessionManager.get().query(sid);
            if (session != null && !TextUtils.isEmpty(session.getDraft())) {
                chatBottomEdit.setText(session.getDraft());
                chatBottomEdit.setSelection(chatBottomEdit.length());
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    void saveDraft() {
        // The text is read here on the main thread; only the storage work moves to the app pool.
        String draft = chatBottomEdit.getText().toString();
        Observable.just(sid).subscribeOn(AppUtil.appPool()).subscribe(s -> {
            IMSession session = SessionManager.get().query(s);
            // A chat with no session and blank input stores nothing, so an empty draft never
            // creates a session.
            if (session == null && draft.trim().isEmpty()) {
                return;
            }
            session = IMSession.createIfNotExist(session);
            // A session with no id yet is new, so it gets the sid, the uid, a name falling back to
            // uid and the current time as its last value.
            if (session.getId() <= 0) {
                session.setSid(s);
                session.setUid(uid);
                session.setName(TextUtils.isEmpty(name) ? uid : name);
                session.setLast(System.currentTimeMillis());
            }
            // Blank input is stored as null, and the write and change notice happen only when the
            // value differs; saving the draft "hi" a second time writes nothing.
            if (!TextUtils.equals(session.getDraft(), draft.trim().isEmpty() ? null : draft)) {
                session.setDraft(draft.trim().isEmpty() ? null : draft);
                SessionManager.get().createOrUpdate(session);
                SessionManager.get().notifyChanged();
            }
        }, MLog::e);
    }

    @Override
    protected void onPause() {
        // A read-only chat has no input, so it never writes a draft.
        if (!isReadOnly()) {
            saveDraft();
        }
        super.onPause();
    }

    public StickerFragment getStickerFragment() {
        return stickerFragment;
    }

    public void reply(IMMessage message) {
        replyBean.reply(message);
    }

    public void setMessageMoreLayoutEnable(boolean transfer, boolean favorite, boolean delete) {
        // Children of messageMoreLayout are enabled by position in the order transfer, favourite,
        // delete; any further children are left unchanged.
        boolean[] enabled = {transfer, favorite, delete};
        if (messageMoreLayout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) messageMoreLayout;
            for (int i = 0; i < group.getChildCount() && i < enabled.length; i++) {
                group.getChildAt(i).setEnabled(enabled[i]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first ends multi-select, then closes an open panel, and only then leaves the
        // screen.
        if (editMode) {
            selectMessage(false);
        } else if (chatPanelRoot.getVisibility() == View.VISIBLE) {
            hidePanelAndKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (TextUtils.equals(V5SessionBean.getInstance().getOpenSessionSid(), sid)) {
            V5SessionBean.getInstance().setOpenSessionSid(null);
        }
        replyBean.release();
        extBubbleStateHelper.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isGroupChat() {
        return SidManager.get().isGroupChat(sid);
    }

    @NonNull
    @Override
    public String getSid() {
        return sid;
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getToAppkey() {
        // The cross-domain appkey for this sid; it may be null, and senders receive it as it is.
        return SidManager.get().getCrossDomainAppkey(sid);
    }

    @Override
    public McLifecycleProvider getLifecycleProvider() {
        return this;
    }

    @Override
    public void selectMessage(boolean sel, IMMessage msg) {
        // The mode is switched first and msg checked after, so entering from one message starts
        // with it selected; msg is ignored when sel is false.
        selectMessage(sel);
        if (sel) {
            chatFragment.selectedMessage(msg);
        }
    }

    /**
     * Starts or ends multi-select: the input bar gives way to the actions on the checked messages.
     */
    @Override
    public void selectMessage(boolean start) {
        editMode = start;
        chatFragment.setEditMode(start);
        messageMoreLayout.setVisibility(start ? View.VISIBLE : View.GONE);
        // On exit the input bar comes back only if the chat is not read-only.
        chatBottomBar.setVisibility(start || isReadOnly() ? View.GONE : View.VISIBLE);
        if (start) {
            hidePanelAndKeyboard();
            // All three actions start disabled until messages are checked.
            setMessageMoreLayoutEnable(false, false, false);
        }
    }

    /** Leaving the action mode, as Favourite and Delete of the selection bar do when done, also ends the multi-select. */
    @Override
    public void exitActionMode() {
        super.exitActionMode();
        selectMessage(false);
    }

    @Override
    public UserManager getUserManager() {
        return UserManager.get();
    }

    @Override
    public GroupManager getGroupChatManager() {
        return GroupManager.get();
    }

    @Override
    public AudioManager getAudioManager() {
        return AudioManager.get();
    }

    @Override
    public MessageManager getMessageManager() {
        return MessageManager.get();
    }

    @Override
    public void reEdit(IMMessage msg) {
        // Replaces the whole input with the message body, puts the cursor at the end and opens the
        // keyboard.
        chatBottomEdit.setText(msg.getBody());
        chatBottomEdit.setSelection(chatBottomEdit.length());
        KPSwitchConflictUtil.showKeyboard(chatPanelRoot, chatBottomEdit);
    }

    /**
     * Puts an @mention of this person at the cursor.
     */
    @Override
    public void addRemind(@NonNull String uid, @NonNull String appkey, @Nullable String content) {
        // The span covers "@name" but not the trailing space; content "Ann" inserts "@Ann " and
        // spans 4 characters from the cursor, and with EXCLUSIVE_EXCLUSIVE, text typed at either
        // edge stays outside it.
        String name = "@" + (content == null ? uid : content);
        Editable editable = chatBottomEdit.getText();
        int start = chatBottomEdit.getSelectionStart();
        editable.insert(start, name + " ");
        editable.setSpan(new RemindHandler.RemindDynamicDrawableSpan(uid, appkey, name, this), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        KPSwitchConflictUtil.showKeyboard(chatPanelRoot, chatBottomEdit);
    }

    @Override
    public ExtBubbleStateHelper getExtBubbleStateHelper() {
        return extBubbleStateHelper;
    }

    @Override
    public void hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hideKeyboard(chatPanelRoot);
    }

    @Override
    public void notifyMsg(IMMessage msg) {
        chatFragment.notifyMsg(msg);
    }

    @Override
    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * A chat opened at a date shows the roaming history only.
     */
    @Override
    public boolean isReadOnly() {
        // Depends only on whether the date extra is present, so the value is fixed for the life of
        // the activity.
        return getIntent().hasExtra(DATE_EXTRA);
    }

    @Override
    public boolean isNonTraceMode() {
        return nonTraceHelper != null && nonTraceHelper.isNonTraceMode();
    }

    @Override
    public void toggleNonTraceMode() {
        nonTraceHelper.toggle();
    }
}
