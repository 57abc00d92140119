/*
 * Shows a grid of up to four recently opened modules plus a "more" cell, filled from the module
 * history, as the pull-down header of a SmartRefreshLayout. The constructor builds the grid and
 * the adapter's click handling, then loads the history once. refresh repeats the load whenever a
 * module click or module refresh event arrives over EventBus while the header is attached to a
 * window. The history is read on a worker pool and handed to the adapter on the main thread. The
 * header reports no drag or state work and closes as soon as the layout finishes.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.session.adapter.SessionAppAdapter;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.events.ModuleClickEvent;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.AppUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pull-down header of the session list: a row of the recently opened apps, ending with "more".
 */
public class SessionRefreshHeader extends FrameLayout implements RefreshHeader {
    /**
     * Number of history entries asked for. The grid gets one more column so the "more" cell fits
     * in the same row: five columns in all.
     */
    static final int APP_COUNT = 4;
    /**
     * Tab index sent with HomeChangeTabEvent when "more" is tapped.
     */
    static final int APPS_TAB = 2;
    private final SessionAppAdapter adapter;

    public SessionRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public SessionRefreshHeader(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, APP_COUNT + 1));
        adapter = new SessionAppAdapter(context);
        adapter.setOnItemClick(new SessionAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(ModuleInfo data, int position) {
                // Opening a module needs a FragmentActivity; in any other context a tap on an app
                // cell does nothing.
                if (getContext() instanceof FragmentActivity) {
                    ModuleUIHelper.openModule((FragmentActivity) getContext(), data);
                }
            }

            @Override
            public void onMoreClick() {
                EventBus.getDefault().post(new HomeChangeTabEvent(APPS_TAB));
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * The history is read on the app pool and shown on the main thread.
     */
    public void refresh() {
        Observable.fromCallable(() -> ModuleBean.getInstance(getContext()).queryModuleHistory(APP_COUNT))
                .subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Replaces the whole list and redraws every cell. A failed query is only
                    // printed, and the adapter keeps its previous data.
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if a subscriber registers twice, and a view can be attached again after
        // being detached, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops refreshes for a header no longer on screen; the next
        // attach registers again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * As a sticky subscriber, this method also receives at once, on register, the last
     * ModuleClickEvent posted before it. So each attach after any module click refreshes the row
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ModuleClickEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        refresh();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /**
     * No refresh work runs behind the header, so it closes at once.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
