/*
 * Shows a home tab with a four-column grid of favorite modules read from ModuleDao, an "add"
 * footer cell, an ad banner and rendered Weex cards. doOnViewCreated binds the views and adapters,
 * shows the cached ad response and loads the favorites. fetchData then requests fresh ads, caches
 * them, and calls getWidgets once the main queue is idle. Each favorites load ends in refreshView,
 * which resets the grid, rebuilds the Weex cards and may fetch per-module task counts that feed
 * the tab badge. EventBus handlers reload at once or, when the fragment is not resumed, set
 * mShouldDoRefreshData so that onResume reloads.
 */
package com.drarezo.app.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.adapter.WorkplaceAppAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.MMKVExtension;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.AppBean;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WorkplaceFragment extends McLazyFragment {
    private WorkplaceAppAdapter mAppGridAdapter;
    /**
     * Span count of the grid layout manager, and the modulus used to compute how many filler cells
     * the footer adapter pads with.
     */
    private static final int COLUMN_NUM = 4;
    /**
     * Set by events that arrive while the fragment is not resumed; onResume reloads only when it
     * is true, and handleAppData clears it first thing.
     */
    private boolean mShouldDoRefreshData = false;
    @BindView(R.id.fragment_app)
    LinearLayout appLayout;
    @BindView(R.id.banner_layout)
    View banner_layout;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.normal_title)
    View normalTitle;
    @BindView(R.id.weex_list)
    LinearLayout weexList;
    @BindView(R.id.bv_main)
    BannerViewOne bv_main;
    @BindView(R.id.ll_bv_guide)
    LinearLayout ll_bv_guide;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    /**
     * True for the first load and again after a DownloadInterruption event; handleAppData then
     * calls moduleBean.fixState() once on the io thread before querying, and resets it.
     */
    private boolean fixState = true;
    private MergeAdapter mAdapter;
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    /**
     * Gates the delayed task-count fetch in refreshView so it runs once per refresh cycle.
     * Pull-to-refresh and RefreshModuleEvent re-arm it; the three-second timer clears it when it
     * fires.
     */
    private boolean countFlag = true;
    @BindView(com.lemon.live.R.id.empty_layout)
    View empty_layout;
    @BindView(com.lemon.live.R.id.empty_view)
    View empty_view;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Collects modules removed through their delete icon. It is assigned near the end of
     * doOnViewCreated, and the ModuleDeleteEvent handler drains it to drop their Weex cards.
     */
    private List<ModuleInfo> delModules;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery;
        // every @BindView field stays null until the ButterKnife bind below.
        View view = inflater.inflate(R.layout.p_app_workplace_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hides btnMore and shows exactly one of the two title views, depending on the current
     * AppSortMode. It runs again on every AppSortMode event.
     */
    private void initManagerButton() {
        btnMore.setOnClickListener(v -> clickAppStore());
        btnMore.setVisibility(View.GONE);
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
            cateTitle.setVisibility(View.GONE);
        }
    }

    @McAspect
    final void clickAppStore() {
        V5AppStoreActivity.start(getContext(), true);
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Inserts a status-bar-sized view at index 0 of the title's parent. It is gray
        // (189,189,189) on API 21 and 22 and white from API 19 otherwise; below API 19 nothing is
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }
        initManagerButton();
        // Both singletons must be set before handleAppData runs at the end of this method, because
        // its io-thread callable uses them.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        mAppGridAdapter = new WorkplaceAppAdapter(mContext);
        // The build flag picks the starting banner visibility; handlerBannerData may later show or
        // hide it from the ad response.
        showBanner(!BuildConfig.F_DEFAULT_HIDE_APP_BANNER);

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setBackgroundResource(com.lemon.live.R.color.white);
        // With change animations off, notifyItemTaskCount updates redraw a cell in place instead
        // of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));

        // Asks for widgets again and re-arms countFlag, so the next refreshView also reloads task
        // counts.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            moduleGetWidgets(moduleBean);
            countFlag = true;
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMN_NUM);
        mRecyclerView.setLayoutManager(manager);

        // Inflated once and wrapped by the footer adapter; tapping it opens the app store, the
        // same as the empty view.
        final View add = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add_v5, mRecyclerView, false);
        footerViewAdapter = new FooterAdapter.FooterViewAdapter(add) {
            @Override
            public int getItemCount() {
                // Reports no footer rows while the grid is empty, so only empty_layout shows in
                // that state.
                if (mAppGridAdapter.getItemCount() == 0) {
                    return 0;
                }
                return super.getItemCount();
            }
        };
        footerViewAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickAppStore();
            }
        });
        mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
        mRecyclerView.setAdapter(mAdapter);
        mAppGridAdapter.setOnDataChangeListener(count -> {
            // Example: with 5 apps, (5+1)%4 = 2, so the footer pads 4-2 = 2 fillers and 5 apps +
            // add + 2 fillers = 8 cells, two full rows. With 3 apps, 4%4 = 0 and no fillers are
            // added.
            int fillCount = (((count + 1) % COLUMN_NUM));
            //如果数量是COLUMN_NUM的倍数 (fillCount即余数为0) 则去掉填充的view  否则还是需要几个填充几个
            fillCount = fillCount == 0 ? 0 : (COLUMN_NUM - fillCount);
            footerViewAdapter.setFillCount(fillCount);
        });
        // A long press offers to go edit in the app store; the positive button's listener receives
        // this fragment, and cancel just dismisses.
        mAppGridAdapter.setOnItemLongClickListener((viewHolder, moduleInfo) -> {
            final McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                    .setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_workplace_to_edit_tips)
                    .setPositiveButton(R.string.p_app_go, new WorkplaceFragmentAppStoreClick(this))
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .create());
            fragment.show(getFragmentManager());
        });
        // A tap on the del_iv child only records the module and removes it from the grid locally;
        // any other tap opens the module.
        mAppGridAdapter.setOnItemClick((v, positionV1, moduleInfo) -> {
            if (v.getId() != R.id.del_iv) {
                ModuleUIHelper.handleModuleClick(getActivity(), moduleInfo);
            } else {
                delModules.add(moduleInfo);
                mAppGridAdapter.removeModule(positionV1);
            }
        });
        //防止重复操作
        RxView.clicks(empty_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickAppStore();
            }
        }, MLog::e);
        // Only onChanged is overridden, so empty_layout is toggled on whole-dataset changes.
        // Calling notifyDataSetChanged on the footer makes it re-read its getItemCount, which
        // depends on whether the grid is empty.
        mAppGridAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAppGridAdapter.getItemCount() == 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    empty_layout.setVisibility(View.GONE);
                }
                footerViewAdapter.notifyDataSetChanged();
            }

        });
        bv_main.initial(10 * 1000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        // Seeded with the single local placeholder item, so the banner has content before any ad
        // data arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        BannerViewOneAdapter.BannerItem item = getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(item));
        // The clicked view's tag carries its BannerItem. Type 2 opens linkUrl as an identifier,
        // passing extra; any other type opens linkUrl as a web page. Items with an empty linkUrl
        // are ignored. A missing title is replaced with "广告" on the item itself, so later clicks
        // keep it.
        bv_main.setMyOnClickListener(v -> {
            Object object = v.getTag();
            if (object != null) {
                BannerViewOneAdapter.BannerItem bannerItem = (BannerViewOneAdapter.BannerItem) object;
                if (bannerItem.type == 2) {//小程序广告
                    if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                        WebHelper.intent(mContext).identifier(bannerItem.linkUrl).from(From.MAIN).userAgent(UserAgentType.AppStore).extra(bannerItem.extra).start();
                    }
                } else {//普通web广告
                    if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                        if (TextUtils.isEmpty(bannerItem.title)) {
                            bannerItem.title = "广告";
                        }
                        WebHelper.intent(mActivity).url(bannerItem.linkUrl).from(From.WEB).userAgent(UserAgentType.AppStore).title(bannerItem.title).start();
                    }
                }
            }
        });
        bannerAdp.attach(bv_main);
        handleAppData();

        delModules = new ArrayList<>();

        // Reads the ad response that fetchData cached in the per-employee encrypted store. On the
        // io thread, an empty string is filtered out so nothing is parsed on a first run, and the
        // rest is deserialized with Gson through the type held by
        // WorkplaceFragmentAdPageResultType.
        handlerBannerData(Observable.fromCallable(() -> {
            return MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", "");
        }).subscribeOn(Schedulers.io()).filter(s -> !TextUtils.isEmpty(s)).map(s -> {
            //缓存
            Type type = new WorkplaceFragmentAdPageResultType(this).getType();
            return new Gson().<Result<AdPage>>fromJson(s, type);
        }));

    }

    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
        item.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        item.backResId = R.drawable.p_app_default_app_banner;
        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    private boolean showGuide;
    private boolean showTips;

    BannerViewOneAdapter bannerAdp;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The tips flag lives in the per-employee store, so each employee sees the tips dialog
            // once; the flag is written right after showing it. The guide flag is read from the
            // default store, which is not keyed by employee.
            showTips = !MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getBoolean("user_first_login", false);
            showGuide = !MMKVExtension.Companion.defaultMMKV().getBoolean("show_first_app_guide", false);
            if (showTips) {
                ModuleUIHelper.showAppStoreTipsDialog(getActivity());
                showTips = false;
                MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putBoolean("user_first_login", true);
            }
            showGuideView();
            // When the build flag is on, the token is refreshed every time this tab becomes
            // visible.
            if (BuildConfig.F_IDM_TOKEN) {
                MucSdk.getInstance().updateIdmToken();
            }
        }
    }

    @Override
    public void fetchData() {
        if (moduleBean != null) {
            Observable<Result<AdPage>> resultObservable = MamSdk.restClient().getHomePage().subscribeOn(Schedulers.io()).compose(new Retry<>()).map(new Function<Result<AdPage>, Result<AdPage>>() {
                @Override
                public Result<AdPage> apply(Result<AdPage> result) throws Exception {
                    MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
                    return result;
                }
            });
            handlerBannerData(resultObservable);
            // Defers getWidgets until the current thread's message queue goes idle; returning
            // false unregisters the handler, so it runs only once.
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }

    /**
     * Both the cached and the network ad observables end here, delivered on the main thread and
     * tied to the fragment lifecycle. A null isAdDisplay leaves visibility unchanged, true shows
     * and fills the banner, and false hides it.
     */
    private void handlerBannerData(Observable<Result<AdPage>> resultObservable) {
        resultObservable.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<AdPage>>() {
            @Override
            public void onSuccess(Result<AdPage> result) throws Exception {
                if (result.getData().isAdDisplay() != null) {
                    if (result.getData().isAdDisplay()) {
                        showBanner(true);
                        refreshBanners(result.getData().getAdList());
                    } else {
                        showBanner(false);
                    }
                }
                // When the build flag does not hide the banner by default, the ad list is applied
                // whatever isAdDisplay says, so a hidden banner still receives its items.
                if (!BuildConfig.F_DEFAULT_HIDE_APP_BANNER) {
                    refreshBanners(result.getData().getAdList());
                }
            }


            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public boolean showToast(Throwable throwable) {
                return false;
            }
        });
    }

    /**
     * After the next layout pass, scrolls the page back to the top so a change in banner height
     * leaves no stale offset. The listener removes itself, so it fires once per call.
     */
    private void showBanner(boolean show) {
        banner_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        banner_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.scrollTo(0, 0);
                banner_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Clears the deferred flag, then queries the favorites on the io thread and hands them to
     * refreshView on the main thread. The subscription is bound to the lifecycle and errors are
     * logged.
     */
    private void handleAppData() {
        mShouldDoRefreshData = false;
        Observable.fromCallable(new Callable<List<ModuleInfo>>() {
            @Override
            public List<ModuleInfo> call() throws Exception {
                if (fixState) {
                    moduleBean.fixState();
                    fixState = false;
                }
                return moduleDao.queryForFavorite();
            }
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<ModuleInfo>>) this::refreshView, MLog::e);
    }

    /**
     * Each favorites load stops the pull-refresh spinner, replaces the grid data and rebuilds
     * every Weex card from scratch.
     */
    private void refreshView(List<ModuleInfo> modules) {
        //stop refresh
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        //延时3秒执行
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (countFlag) {
                    countFlag = false;
                    getTaskCount();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
        weexList.removeAllViews();
        showWeexCard();
    }

    /**
     * Renders a Weex card only for modules with state 3 that have a Weex path. Each gets its own
     * WXSDKInstance rendering asynchronously, and a listener receives this fragment and the
     * module. fromIterable has no scheduler here, so the loop runs on the calling thread.
     */
    private void showWeexCard() {
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        Observable.fromIterable(mAppGridAdapter.getModules()).subscribe(new Consumer<ModuleInfo>() {


            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                if (moduleInfo != null && moduleInfo.getState() == 3) {
                    final String weexPath = WeexCard.getWeexPath(getContext(), moduleInfo);
                    if (weexPath != null) {
                        WXSDKInstance instance = new WXSDKInstance(mContext);
                        instance.registerRenderListener(new WorkplaceFragmentWeexCardRenderListener(WorkplaceFragment.this, moduleInfo));
                        instance.render("WXSample", WXFileUtils.loadFileOrAsset(weexPath, mContext), null, null, WXRenderStrategy.APPEND_ASYNC);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
    }

    /**
     * Removes any card with the same identifier before adding, so a re-rendered module replaces
     * its card instead of duplicating it; the tag is what later matching reads.
     */
    final void addOrUpdateWeexCard(ModuleInfo moduleInfo, View view) {
        removeWeexCard(moduleInfo);
        view.setTag(moduleInfo);
        weexList.addView(view);
    }

    /**
     * Matches cards by the identifier of the ModuleInfo stored in each child's tag and removes
     * only the first match.
     */
    private synchronized void removeWeexCard(ModuleInfo moduleInfo) {
        int childCount = weexList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = weexList.getChildAt(i);
            Object tag = child.getTag();
            if (tag != null && tag instanceof ModuleInfo && TextUtils.equals(((ModuleInfo) tag).getIdentifier(), moduleInfo.getIdentifier())) {
                weexList.removeViewAt(i);
                break;
            }
        }
    }

    // 显示引导
    private void showGuideView() {
        // The flag is persisted before the guide shows, so it appears at most once. The guide
        // waits for the decor view's next layout so that btnMore has been measured, and the
        // listener unregisters itself first, using the older method name below API 16.
        if (!showGuide) return;
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide", true);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(btnMore, R.layout.layout_app_guide, getActivity(), -10, 10, 0x30, 4, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    /**
     * A null or empty list keeps the current banner items, including the placeholder.
     */
    private void refreshBanners(List<AdPage.Advertisement> advertisements) {
        if (advertisements == null || advertisements.isEmpty()) {
            return;
        }
        List<BannerViewOneAdapter.BannerItem> bannerItems = toBannerItem(advertisements);
        bannerAdp.setDataList(bannerItems);
        mAppGridAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens ads into one item per media, each taking its ad's title. Example: two ads with 3
     * and 1 media give 4 items, and the first three share the first ad's title.
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(@NonNull List<AdPage.Advertisement> advertisements) {
        final List<BannerViewOneAdapter.BannerItem> bannerItems = new ArrayList<>();
        for (AdPage.Advertisement advertisement : advertisements) {
            for (AdPage.Media media : advertisement.getMedias()) {
                BannerViewOneAdapter.BannerItem bannerItem = new BannerViewOneAdapter.BannerItem();
                bannerItem.imageUrl = media.getUrl();
                bannerItem.linkUrl = media.getLink();
                bannerItem.type = media.getType();
                bannerItem.title = advertisement.getTitle();
                bannerItems.add(bannerItem);
            }
        }
        return bannerItems;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        if (isResumed()) {
            countFlag = true;
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleAppData();
    }

    /**
     * Fetches task counts for all grid modules through GetTaskCount on the io thread and stores
     * each count in ModuleDao. Each cell is updated on the main thread, and the badge is set to
     * the sum of the modules that returned a count. Example: counts 2, 0 and 5 give a badge of 7.
     * An error anywhere only logs and leaves the badge unchanged.
     */
    private void getTaskCount() {
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        //异步获取
        Observable.fromIterable(mAppGridAdapter.getModules()).subscribeOn(Schedulers.io()).compose(new GetTaskCount()).doOnNext(new Consumer<ModuleInfo>() {
            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<ModuleInfo>() {
            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
            }
        }).toList().subscribe(new Consumer<List<ModuleInfo>>() {
            @Override
            public void accept(List<ModuleInfo> moduleInfos) throws Exception {
                int totalCount = 0;
                for (ModuleInfo moduleInfo : moduleInfos) {
                    totalCount += moduleInfo.getTaskCount();
                }
                refreshBadge(totalCount);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
    }

    @McAspect
    private String getTaskCountUrl(String taskCountUrl, String symbol) {
        return taskCountUrl + symbol + "accessToken=" + MucSdk.accessToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        Observable.just(event.getIdentifier()).subscribeOn(Schedulers.io()).map(new Function<String, ModuleInfo>() {
            @Override
            public ModuleInfo apply(String s) throws Exception {
                ModuleInfo target = null;
                for (ModuleInfo module : mAppGridAdapter.getModules()) {
                    if (TextUtils.equals(module.getIdentifier(), s)) {
                        target = module;
                        break;
                    }
                }
                return target;
            }
        }).compose(new GetTaskCount()).doOnNext(new Consumer<ModuleInfo>() {
            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ModuleInfo>() {

            @Override
            public void accept(ModuleInfo moduleInfo) throws Exception {
                mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), moduleInfo.getTaskCount());
                int totalCount = 0;
                for (ModuleInfo module : mAppGridAdapter.getModules()) {
                    totalCount += module.getTaskCount();
                }
                refreshBadge(totalCount);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable);
            }
        });
    }

    /**
     * Skips null modules and those with an empty task-count URL, requests each URL, and keeps
     * responses that are successful or have code 1 or 0. Each count is written onto the same
     * ModuleInfo instance that the adapter holds.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream.filter(new Predicate<ModuleInfo>() {
                @Override
                public boolean test(ModuleInfo moduleInfo) throws Exception {
                    return moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl());
                }
            }).flatMap(new Function<ModuleInfo, ObservableSource<ModuleInfo>>() {

                @Override
                public ObservableSource<ModuleInfo> apply(final ModuleInfo moduleInfo) throws Exception {
                    //send taskCountUrl req to get task count
                    final String symbol = moduleInfo.getTaskCountUrl().contains("?") ? "&" : "?";
                    final String url = getTaskCountUrl(moduleInfo.getTaskCountUrl(), symbol);
                    return MamSdk.restClient().getFromUrl(url).filter(new Predicate<Result>() {
                        @Override
                        public boolean test(Result result) throws Exception {
                            MLog.i("GetTaskCount:" + result);
                            return result != null && (result.isSuccess() || result.getCode() == 1 || result.getCode() == 0);
                        }
                    }).map(new Function<Result, ModuleInfo>() {
                        @Override
                        public ModuleInfo apply(Result result) throws Exception {
                            // Parses the result's string form as JSON and reads data.count,
                            // falling back to data.data; optInt yields 0 when the value is absent.
                            // For example, {"data":{"count":4}} gives 4.
                            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
                            int taskCount = data.has("count") ? data.optInt("count") : data.optInt("data");
                            moduleInfo.setTaskCount(taskCount);
                            return moduleInfo;
                        }
                    });
                }
            });
        }
    }


    /**
     * Sets the tab badge to the total; nothing happens when the tab has no badge.
     */
    private void refreshBadge(int totalCount) {
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(totalCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        fixState = true;
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        pullRefreshLayout.autoRefresh();
        if (!delModules.isEmpty()) {
            for (ModuleInfo delModule : delModules) {
                removeWeexCard(delModule);
            }
        }
        delModules.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode appSortMode) {
        // A sort mode change rebuilds the titles and reloads the grid.
        initManagerButton();
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {
        if (getUserVisibleHint()) {
            if (event.getType() == 1) {
                pullRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 模块下载完成后更新模块
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Events in any other state are ignored; state 3 is also the state that showWeexCard
        // requires before rendering a card.
        if (event.getState() == 3) {
            mAppGridAdapter.updateModule(event.getModuleInfo());
        }
    }

    /**
     * Assigned in doOnViewCreated; fetchData checks it for null, so calls made before the view
     * exists do nothing.
     */
    ModuleBean moduleBean;

    ModuleDao moduleDao;

    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        moduleBean.getWidgets();
    }
}
