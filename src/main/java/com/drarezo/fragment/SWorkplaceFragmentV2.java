/*
 * Shows a workplace page of cards in a pull-to-refresh list. Once the view exists, the fragment
 * adds a status-bar spacer, sets up the card adapter, the refresh listener and the "more" button,
 * then calls handlerData. On an IO thread, handlerData reads the module records, keeps the
 * favourite cards and adds an empty placeholder card when every kept card is native. The result
 * goes to the adapter on the main thread. Pull-to-refresh and lazy fetchData ask moduleBean for
 * widgets. A refresh-module event reloads at once if the fragment is resumed, or waits until
 * onResume otherwise. Visibility changes are passed on to WeexCard.
 */
package com.drarezo.fragment;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.activity.SCardEditActivity;
import com.drarezo.adapter.SWorkplaceCardAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SWorkplaceFragmentV2 extends McLazyFragment {
    /**
     * Set in doOnViewCreated and queried from the IO thread inside handlerData.
     */
    ModuleDao moduleDao;
    ModuleBean moduleBean;
    private SWorkplaceCardAdapter workplaceCardAdapter;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.card_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.cate_title)
    View cateTitle;

    /**
     * Set when a refresh event arrives while not resumed. onResume checks it, and handlerData
     * clears it.
     */
    private boolean mShouldDoRefreshData = false;
    /**
     * Set by the pull-to-refresh listener and consumed by the next refreshView, so
     * WeexCard.notifyRefreshByUser fires once per user pull.
     */
    private boolean hasRefreshByUser = false;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_app_workplace_home_v2, container, false);
        // Binding before returning lets doOnViewCreated use the annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // From KitKat on, a status-bar-height view is inserted as the first child of cateTitle's
        // parent. It is grey (189,189,189) from Lollipop up to before M, and white on the other
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                View statusBarView = StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189));
                ViewGroup group = (ViewGroup) cateTitle.getParent();
                group.addView(statusBarView, 0);
            } else {
                View statusBarView = StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE);
                ViewGroup group = (ViewGroup) cateTitle.getParent();
                group.addView(statusBarView, 0);
            }
        }

        cateTitle.setVisibility(View.VISIBLE);
        // fetchData does nothing while moduleBean is still null, so a widget fetch is only
        // possible after this line runs.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reaches the fragment, list and host through these overrides; getContext
        // casts mContext, so the host must be an McBaseActivity.
        workplaceCardAdapter = new SWorkplaceCardAdapter() {
            @Override
            public Fragment getFragment() {
                return SWorkplaceFragmentV2.this;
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
        // Items are spaced 12dp apart, converted to pixels for the device density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(), 12), 1));
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);

        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A pull starts a widget fetch and marks the refresh as user-driven for the next
        // refreshView.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            moduleGetWidgets(moduleBean);
            hasRefreshByUser = true;
        });
        // throttleFirst drops taps within one second of an accepted tap, so a double tap opens the
        // card editor once; errors are logged.
        RxView.clicks(btnMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                Intent intent = new Intent(getActivity(), com.drarezo.activity.SCardEditActivity.class);
                startActivity(intent);
            }
        }, MLog::e);

        handlerData();
    }


    /**
     * Rebuilds the card list from the database and pushes it to the adapter.
     */
    private void handlerData() {
        // Cleared up front so a deferred reload is not repeated by a later onResume.
        mShouldDoRefreshData = false;
        Flowable.fromCallable(() -> moduleDao.queryAll())
                .map(list -> {
                    List<ModuleInfo> newList = new ArrayList<>();
                    for (ModuleInfo moduleInfo : list) {
                        if (moduleInfo.isFavCard()) {
                            // Example: a favourite card whose identifier starts with the category
                            // prefix and is named X is kept only if queryForCategoryName(X)
                            // returns a non-empty list. Other favourite cards are always kept, and
                            // non-favourite cards are dropped.
                            if (moduleInfo.getIdentifier().startsWith("com.drarezo.native.widgetcategory_")) {
                                List<ModuleInfo> list1 = moduleDao.queryForCategoryName(moduleInfo.getName());
                                if (list1 != null && list1.size() > 0) {
                                    newList.add(moduleInfo);
                                }
                            } else {
                                newList.add(moduleInfo);
                            }
                        }
                    }
                    return newList;
                })
                .map(list -> {
                    // Example: [ad, app] is all native, so an empty card is appended with seq
                    // -100, status 1 and shown. [ad, some third-party card] gets nothing appended,
                    // while an empty list also gets the placeholder.
                    boolean hasThirdCard = false;
                    for (ModuleInfo v : list) {
                        if (!isNativeCard(v.getIdentifier())) {
                            hasThirdCard = true;
                            break;
                        }
                    }
                    if (!hasThirdCard) {
                        ModuleInfo moduleInfo = new ModuleInfo();
                        moduleInfo.setIdentifier("com.drarezo.native.empty");
                        moduleInfo.setShowCard(true);
                        moduleInfo.setCardStatus(1);
                        moduleInfo.setCardSeq(-100);
                        list.add(moduleInfo);
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> refreshView(list), MLog::e);

    }

    /**
     * Native means exactly the ad or app identifier, or any identifier with the widgetcategory_
     * prefix.
     */
    public static boolean isNativeCard(String identifier) {
        if (TextUtils.equals(identifier, "com.drarezo.native.ad")) {
            return true;
        }
        if (TextUtils.equals(identifier, "com.drarezo.native.app")) {
            return true;
        }
        if (identifier.startsWith("com.drarezo.native.widgetcategory_")) {
            return true;
        }
        return false;
    }

    private void refreshView(List<ModuleInfo> list) {
        // Called for every loaded list, so a running pull-to-refresh spinner stops once data
        // arrives.
        pullRefreshLayout.finishRefresh();
        workplaceCardAdapter.setData(list);
        if (hasRefreshByUser) {
            WeexCard.notifyRefreshByUser();
            hasRefreshByUser = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The token update runs only when the page becomes visible and the build flag is on, while
        // WeexCard hears of both shows and hides.
        if (isVisibleToUser && BuildConfig.F_IDM_TOKEN) {
            MucSdk.getInstance().updateIdmToken();
        }

        WeexCard.notifyCardPageVisible(isVisibleToUser);
    }

    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // Runs the widget fetch when the calling thread's queue goes idle; returning false
            // removes the handler, so it runs once per fetchData.
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        // Reloading is postponed until onResume when the fragment is not resumed.
        if (isResumed()) {
            handlerData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShouldDoRefreshData) {
            handlerData();
        }
        // Re-announces visibility on resume only if the page is the user-visible one, mirroring
        // the hide sent in onStop.
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(false);

        }
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        moduleBean.getWidgets();
    }
}
