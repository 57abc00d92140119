/*
 * Shows the sessions that a SessionLoader supplies for this fragment's aid type. The loader's
 * callbacks replace the shared sessions list, and SessionAdapter then redraws it in full. Row
 * actions and badge drags call markRead, toggleTop or delete. These run on AppUtil.appPool(), off
 * the main thread. Errors go to V5SessionFragmentErrorLogger. EventBus handlers either redraw, or
 * mark read and refresh on the posting background thread.
 */
package com.drarezo.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.SessionLoaderListener;
import com.drarezo.im.api.loader.SessionLoader;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.AidType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.core.ImSidDelimiter;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.V5AidActivity;
import com.drarezo.session.adapter.RemoveCheckedConsumer;
import com.drarezo.session.adapter.holder.V5SessionAdapterHolder;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.events.SessionHasReadEvent;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.badge.Badge;
import com.branoro.commonui.event.SessionUpdateReadEvent;
import com.branoro.connect.R;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.events.TimeZoneChangeEvent;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideApp;
import com.branoro.utils.AppUtil;
import com.branoro.assistant.activity.GroupMessageAssistantActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The conversation list: sessions of one aid type (0 is the main list), newest and pinned first,
 * with unread badges; swipe to pin or delete, drag a badge away to mark the session read.
 */
public class V5SessionFragment extends McBaseFragment implements SessionLoaderListener {
    /**
     * Argument key holding the aid type; onViewCreated reads it and falls back to TYPE_NONE.
     */
    public static final String AID_TYPE = "aidType";

    /**
     * Built in onViewCreated and registered with MIMClient; it stays null until then.
     */
    public SessionLoader sessionLoader;
    /**
     * The list the adapter reads. show clears and refills it in place rather than replacing it, so
     * the adapter always sees the current rows.
     */
    protected final List<IMSession> sessions = new ArrayList<>();
    protected int aidType = AidType.TYPE_NONE;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    final SessionAdapter adapter = new SessionAdapter();

    public static V5SessionFragment newInstance(int aidType) {
        return withAid(new V5SessionFragment(), aidType);
    }

    /**
     * Generic so subclasses get their own type back with the aid type argument already set.
     */
    static <T extends V5SessionFragment> T withAid(T fragment, int aidType) {
        Bundle bundle = new Bundle();
        bundle.putInt(AID_TYPE, aidType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.p_session_fragment_session, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            aidType = getArguments().getInt(AID_TYPE, AidType.TYPE_NONE);
        }
        recyclerView = view.findViewById(R.id.session_recycler);
        refreshLayout = view.findViewById(com.branoro.wrap.R.id.pull_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pull to refresh is enabled only for TYPE_NONE. The refresh listener just ends the
        // gesture and does not reload anything.
        refreshLayout.setEnableRefresh(aidType == AidType.TYPE_NONE);
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh());
        // Every session filter goes to the loader, with this fragment as listener. It is built
        // against the fragment's lifecycle.
        sessionLoader = buildLoader(SessionLoader.Companion.builder().filterType(SessionFilterType.ALL).aidType(aidType).listener(this))
                .build(getLifecycle());
        MIMClient.registerSessionLoader(sessionLoader);
    }

    /**
     * Hook for subclasses to change the builder before build; by default it returns the builder
     * unchanged.
     */
    protected SessionLoader.Builder buildLoader(SessionLoader.Builder builder) {
        return builder;
    }

    /**
     * The prepared and finished lists are shown the same way; the loader id is not used.
     */
    @Override
    public void onPrepare(@NonNull List<? extends IMSession> list) {
        show(list);
    }

    @Override
    public void onFinished(int id, @NonNull List<? extends IMSession> list) {
        show(list);
    }

    /**
     * A reset empties the visible list.
     */
    @Override
    public void onReset(int id) {
        show(new ArrayList<>());
    }

    /**
     * Always a full redraw; no diff is computed.
     */
    protected void show(List<? extends IMSession> list) {
        sessions.clear();
        sessions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Checked in order: the group and SN aid sids open the aid list, then the group assistant,
     * then file transfer, and any other sid opens a chat.
     */
    protected void open(IMSession session) {
        String sid = session.getSid();
        if (SidManager.C_SID_GROUP_AID.equals(sid)) {
            V5AidActivity.start(getContext(), AidType.TYPE_GROUP);
        } else if (SidManager.C_SID_SN_AID.equals(sid)) {
            V5AidActivity.start(getContext(), AidType.TYPE_SN);
        } else if (SidManager.get().getType(sid) == SidType.GROUP_ASSISTANT) {
            startActivity(new Intent(getContext(), GroupMessageAssistantActivity.class));
        } else if (SidManager.get().isFileTransfer(sid)) {
            // The chat with one's own PC, as the contacts tab's File transfer opens it.
            V5ChatActivity.intent(getContext()).sid(sid).name(getString(R.string.p_contacts_file_transfer)).uid(MucSdk.uid()).start();
        } else {
            V5ChatActivity.intent(getContext()).sid(sid).name(session.getName())
                    .uid(TextUtils.isEmpty(session.getUid()) ? SidManager.get().getToId(sid, ImSidDelimiter.getDelimiter()) : session.getUid()).start();
        }
    }

    /**
     * The session goes to V5SessionFragmentMarkReadAndRefresh on the app pool.
     */
    protected void markRead(IMSession session) {
        Observable.just(session).subscribeOn(AppUtil.appPool())
                .subscribe(V5SessionFragmentMarkReadAndRefresh.INSTANCE, V5SessionFragmentErrorLogger.INSTANCE);
    }

    protected void toggleTop(IMSession session) {
        Observable.just(session).subscribeOn(AppUtil.appPool()).subscribe(s -> {
            // Flips the current pin state, then calls notifyChanged.
            SessionManager.get().toggleTopSession(s.getSid(), !s.isTop());
            SessionManager.get().notifyChanged();
        }, V5SessionFragmentErrorLogger.INSTANCE);
    }

    /**
     * Wrapped in a one-item array because RemoveCheckedConsumer takes an array of sids.
     */
    protected void delete(IMSession session) {
        Observable.just(new String[]{session.getSid()}).subscribeOn(AppUtil.appPool())
                .subscribe(RemoveCheckedConsumer.INSTANCE, V5SessionFragmentErrorLogger.INSTANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeZoneChangeEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SessionUpdateReadEvent event) {
        // With no scheduler given, the chain runs on the EventBus background thread. The sid is
        // marked read first, then the list is refreshed.
        Observable.just(event.getSid()).doOnNext(V5SessionFragmentMarkRead.INSTANCE)
                .subscribe(V5SessionFragmentSessionsRefresh.INSTANCE, V5SessionFragmentErrorLogger.INSTANCE);
    }

    /**
     * Mute flags are refreshed before the change is announced.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecModeChangeEvent event) {
        SessionManager.get().refreshMute();
        SessionManager.get().notifyChanged();
    }

    /**
     * Events with no session are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionHasReadEvent event) {
        if (event.getSession() != null) {
            markRead(event.getSession());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent event) {
        adapter.notifyDataSetChanged();
    }

    class SessionAdapter extends RecyclerView.Adapter<V5SessionAdapterHolder> {
        @NonNull
        @Override
        public V5SessionAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new V5SessionAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_session_recycle_item_session, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull V5SessionAdapterHolder holder, int position) {
            // holder.clear() runs before any field is set because holders are recycled.
            IMSession session = sessions.get(position);
            holder.clear();
            boolean myPc = SidManager.get().isFileTransfer(session.getSid());
            // Title order: the file-transfer label for the user's own PC, then the session name,
            // then the sid.
            holder.getItemTitle().setText(myPc ? getString(R.string.p_contacts_file_transfer) : TextUtils.isEmpty(session.getName()) ? session.getSid() : session.getName());
            // A draft, when present, replaces the last-message subtitle.
            holder.getItemSubtitle().setText(TextUtils.isEmpty(session.getDraft()) ? session.getSubTitle() : session.getDraft());
            // A last time of 0 or less sets the date to null, which blanks it.
            holder.getItemDate().setText(session.getLast() > 0 ? TimeUtil.transformMessageTime(holder.itemView.getContext(), session.getLast()) : null);
            holder.getItemMute().setVisibility(session.isMute() ? View.VISIBLE : View.GONE);
            holder.getItemLayout().setSelected(session.isTop());
            holder.getActionStickyTop().setText(session.isTop() ? R.string.p_session_cancel_top : R.string.p_session_top);
            // The PC row drops any pending Glide load first, so a late icon from a recycled row
            // cannot replace the PC image.
            if (myPc) {
                GlideApp.with(holder.getItemIcon()).clear(holder.getItemIcon());
                holder.getItemIcon().setImageResource(R.drawable.p_session_pc);
            } else {
                GlideApp.with(holder.getItemIcon()).load(session.getIcon()).placeholder(R.drawable.wrap_default_image_error).into(holder.getItemIcon());
            }
            holder.setUnread(session.getUnread());
            // Only a drag that ends in STATE_SUCCEED marks the session read.
            holder.setBadgeDragListener((dragState, badge, targetView) -> {
                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                    markRead(session);
                }
            });
            // These lambdas capture this row's session; each bind replaces them. Each swipe action
            // closes the swipe layout before it acts.
            holder.getSurfaceLayout().setOnClickListener(v -> open(session));
            holder.getActionStickyTop().setOnClickListener(v -> {
                holder.getSwipeLayout().close();
                toggleTop(session);
            });
            holder.getActionSelect().setOnClickListener(v -> {
                holder.getSwipeLayout().close();
                markRead(session);
            });
            holder.getActionDelete().setOnClickListener(v -> {
                holder.getSwipeLayout().close();
                delete(session);
            });
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }
    }
}
