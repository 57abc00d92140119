/*
 * Fragment that defers its data load until both its view exists and it is visible. It then calls
 * fetchData once, or again after setForceLoad(true). Visibility comes from setUserVisibleHint, as
 * pager adapters set it, or from onHiddenChanged, as show/hide transactions set it. Subclasses
 * build their view in createView and set it up in doOnViewCreated, because the framework entry
 * points are final here. Every path ends in lazyLoad, which checks the flags.
 */
package com.drarezo.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends BaseFragment {


    /**
     * Reset in onCreate, so a newly created instance loads again even when it is restored from
     * saved state.
     */
    private boolean isFirstLoad = true;
    private boolean isPrepared;
    private boolean isFragmentVisible; //是否可见状态
    //强制刷新操作后 即 触发重新加载数据
    private boolean forceLoad = false;


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstLoad = true;
    }

    @Nullable @Override public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as prepared before it is built. lazyLoad is still only reached after
        // onViewCreated or a visibility change.
        isPrepared = true;
        return createView(inflater, container, savedInstanceState);
    }

    @Nullable protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return null;
    }

    @Override public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doOnViewCreated(view, savedInstanceState);
        // Covers the case where visibility was reported before the view existed, when the earlier
        // lazyLoad call failed its isPrepared check.
        lazyLoad();
    }

    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){

    }

    /**
     * 设置是否可见
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super rather than using the argument directly.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /**
     * 可见
     */
    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
        isFragmentVisible = false;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected void lazyLoad() {
        // Example: the pager marks the fragment visible before its view is created, and the
        // isPrepared check stops the load. onViewCreated then runs lazyLoad and fetchData runs
        // once. Later visibility changes fetch nothing unless setForceLoad(true) was called. A
        // fragment that never receives a visibility callback never fetches.
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad())) {
            // The flags are cleared before fetching, so a visibility change during a delayed fetch
            // does not queue a second one.
            forceLoad = false;
            isFirstLoad = false;
            if(getDelay()>0){
                // new Handler() binds to the calling thread's looper. The lifecycle and visibility
                // callbacks that lead here run on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        fetchData();
                    }
                },getDelay());
            }else {
                fetchData();
            }

        }
    }

    public long getDelay(){
        return 0;
    }

    public abstract void fetchData();

}
