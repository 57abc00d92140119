/*
 * Wraps a RecyclerView adapter so that each notify call reaches it only while the RecyclerView is
 * idle and not computing layout. Otherwise the same call is posted on the main looper 300 ms
 * later, and this repeats until the check passes. An instance comes from builder() followed by the
 * context, adapter and recyclerView setters, all of which must be set before any notify call.
 * Exceptions thrown by the adapter are logged and passed to the application's error reporter
 * instead of propagating.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

/**
 * 列表正在滑动或计算布局时延后刷新，避免刷新导致的崩溃
 */
@Deprecated
public class SessionAdapterBean {
    /**
     * Recycler列表刷新  当滚动或者正在计算布局时做延时通知数据更新。
     */
    private static final int DEALY=300;
    /**
     * Receives the forwarded notifications; set through adapter() and not checked for null.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Read only by canNotify; if none is set, every call is deferred again every 300 ms.
     */
    private RecyclerView recyclerView;
    /**
     * Used only to reach the main looper when a call has to be deferred.
     */
    private Context context;
    private SessionAdapterBean(){

    }

    /**
     * Returns a new empty instance; each chained setter fills one field and returns the same
     * object.
     */
    public static SessionAdapterBean builder(){
        return new SessionAdapterBean();
    }


    public SessionAdapterBean context(Context context){
        this.context = context;
         return this;
    }
    public SessionAdapterBean adapter(RecyclerView.Adapter adapter){
        this.adapter = adapter;
        return this;
    }
    public SessionAdapterBean recyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyDataSetChanged(){
        if(canNotify()) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(this::notifyDataSetChanged,DEALY);
        }
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemChanged(final int position){
        if(canNotify()) {
            try {
                adapter.notifyItemChanged(position);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemChanged(position),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemChanged(final int position, @Nullable final Object payload){
        if(canNotify()) {
            try {
                adapter.notifyItemRangeChanged(position, 1, payload);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeChanged(position, 1, payload),DEALY);
        }
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemRangeChanged(final int positionStart, final int itemCount) {
        if(canNotify()) {
            try {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeChanged(positionStart, itemCount),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemRangeChanged(final int positionStart, final int itemCount,
                                               @Nullable final Object payload) {
        if(canNotify()) {
            try {
                adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeChanged(positionStart, itemCount, payload),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemInserted(final int position){
        if(canNotify()) {
            try {
                adapter.notifyItemRangeInserted(position, 1);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeInserted(position, 1),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemMoved(final int fromPosition, final int toPosition) {
        if(canNotify()) {
            try {
                adapter.notifyItemMoved(fromPosition, toPosition);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemMoved(fromPosition, toPosition),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemRangeInserted(final int positionStart, final int itemCount){
        if(canNotify()) {
            try {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeInserted(positionStart, itemCount),DEALY);
        }
        return this;
    }

    @MainThread
    public final SessionAdapterBean notifyItemRemoved(final int position){
        if(canNotify()) {
            try {
                adapter.notifyItemRangeRemoved(position, 1);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeRemoved(position, 1),DEALY);
        }
        return this;
    }
    @MainThread
    public final SessionAdapterBean notifyItemRangeRemoved(final int positionStart, final int itemCount) {
        if(canNotify()) {
            try {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            } catch (Exception ex) {
                MLog.e(ex);
                reportError(ex);
            }
        } else {
            new Handler(context.getMainLooper()).postDelayed(()->notifyItemRangeRemoved(positionStart, itemCount),DEALY);
        }
        return this;
    }

    /**
     * True only when a RecyclerView is set, its scroll state is SCROLL_STATE_IDLE and it is not in
     * a layout pass. During a fling the state is not idle, so the call waits.
     */
    private boolean canNotify() {
        return recyclerView!=null&&recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE&&! recyclerView.isComputingLayout();
    }

    /**
     * Forwards to the application singleton's reporter; callers have already logged the exception.
     */
    private void reportError(Exception ex){
        ConnectApplication.getInstance().reportError(ex);
    }
}
