/*
 * Shows the workplace card list, loaded from the local module database on a background thread and
 * handed to the adapter on the main thread. handlerData keeps only favourite cards and appends a
 * placeholder entry when none of them is non-native. Pull-to-refresh and fetchData both call
 * moduleBean.getWidgets(). Only refreshView stops the pull spinner, so the spinner stays until
 * handlerData delivers a list. A RefreshModuleEvent reloads at once while the fragment is resumed
 * and otherwise sets mShouldDoRefreshData so that onResume reloads. Visibility changes are
 * forwarded to WeexCard.
 */
package com.drarezo.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.app.adapter.WorkplaceCardAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.brcode.DisplayUtil;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkplaceFragmentV2 extends McLazyFragment {
    @BindView(R.id.card_list)
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.btn_more)
    View btnMore;

    private WorkplaceCardAdapter workplaceCardAdapter;
    /**
     * Set when a RefreshModuleEvent arrives while the fragment is not resumed; onResume checks it
     * and handlerData clears it, so a deferred reload runs once.
     */
    private boolean mShouldDoRefreshData = false;
    /**
     * Set by the pull listener and cleared by refreshView after the next list is delivered, so
     * WeexCard.notifyRefreshByUser fires once per user pull.
     */
    private boolean hasRefreshByUser = false;
    ModuleDao moduleDao;
    ModuleBean moduleBean;

    @Override
    protected View createView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_app_workplace_home_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // Inserts a status-bar-height view at index 0 of the title's parent so it sits above the
        // title: grey on API 21–22, white on API 19–20 and 23+, and nothing below API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(0xBD, 0xBD, 0xBD)), 0);

            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }
        cateTitle.setVisibility(View.VISIBLE);
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets its fragment, list and host from these overrides; getContext casts
        // mContext, so the host must be a McBaseActivity or that call throws ClassCastException.
        workplaceCardAdapter=new WorkplaceCardAdapter() {
            @Override
            public Fragment getFragment() {
                return WorkplaceFragmentV2.this;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mRecyclerView;
            }

            @Override
            public McBaseActivity getContext() {
                return (McBaseActivity) mContext;
            }
        };
        mRecyclerView.setAdapter(workplaceCardAdapter);
        // Adds 12dp, converted to pixels, of spacing between cards in the vertical list.
        mRecyclerView.addItemDecoration(
                new SpaceItemDecoration(DisplayUtil.dip2px(getContext(), 12), LinearLayoutManager.VERTICAL));
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // Refreshing only asks for new widgets; the list itself is reloaded by a later handlerData
        // call, whose refreshView ends the spinner.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            moduleGetWidgets(moduleBean);
            hasRefreshByUser = true;
        });
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap opens CardEditActivity once; stream errors are logged.
        RxView.clicks(btnMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                {
                    Intent intent = new Intent(getActivity(), CardEditActivity.class);
                    startActivity(intent);
                },
                MLog::e);

        // First fill of the list from the local database, separate from the network request in
        // fetchData.
        handlerData();
    }

    private void handlerData() {
        // Cleared before loading so a reload that was deferred while paused is not repeated on the
        // next resume.
        mShouldDoRefreshData = false;
        // subscribeOn(io) moves queryAll and both map steps off the main thread.
        Flowable.fromCallable(() -> moduleDao.queryAll()).map(
                list -> {
                    List<ModuleInfo> showedList = new ArrayList<>();
                    //过滤出来首页显示的应用
                    for (ModuleInfo info : list) {
                        if (info.isFavCard()) {
                            showedList.add(info);
                        }
                    }
                    return showedList;
                }
        ).map(list -> {
            // Example: two favourite cards, both native, give a list of three with the
            // placeholder; an empty favourite list gives just the placeholder.
            boolean havaNonNativeCard = false;
            for (ModuleInfo info : list) {
                if (!MamSdk.isNativeCard(info.getIdentifier())) {//判断是否存在非原生卡片,
                    // 如果存在则不需要显示预留的空view
                    havaNonNativeCard = true;
                    break;
                }
            }

            // When no card is non-native, the placeholder entry is appended at the end of the
            // list; the adapter receives it as a shown card with status 1.
            if (!havaNonNativeCard) {
                //添加个空view
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setIdentifier("com.drarezo.native.empty");
                moduleInfo.setShowCard(true);
                moduleInfo.setCardStatus(1);
                moduleInfo.setCardSeq(-100);
                list.add(moduleInfo);
            }

            return list;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> refreshView(list), MLog::e);
    }

    private void refreshView(List<ModuleInfo> list) {
        // Runs on every load, not only after a pull, so a stray spinner is always closed.
        pullRefreshLayout.finishRefresh();
        workplaceCardAdapter.setData(list);
        if (hasRefreshByUser) {
            WeexCard.notifyRefreshByUser();//通知weex用户主动刷新数据
            hasRefreshByUser = false;//还原
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token update runs only when the page becomes visible and the build flag F_IDM_TOKEN
        // is on.
        if (isVisibleToUser && BuildConfig.F_IDM_TOKEN) {
            MucSdk.getInstance().updateIdmToken();
        }
        WeexCard.notifyCardPageVisible(isVisibleToUser);
    }

    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // The idle handler returns false, so it is removed after one run; getWidgets therefore
            // runs once, when the current thread's queue has no pending messages. fetchData does
            // nothing while moduleBean is still null, before doOnViewCreated.
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(MdEvent.RefreshModuleEvent event) {
        // Reloads at once only while resumed; otherwise the flag defers the reload to onResume.
        if (isResumed()) {
            handlerData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (mShouldDoRefreshData) {
            handlerData();
        }

        // Paired with onStop: both report visibility only while the user-visible hint is true, so
        // a hidden page sends neither call.
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(true);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(false);
        }
    }

    //刷新网络卡片数据
    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        // Shared by the pull listener and fetchData, both passing the moduleBean field.
        moduleBean.getWidgets();
    }
}
