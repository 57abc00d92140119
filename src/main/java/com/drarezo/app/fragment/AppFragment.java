/*
 * Shows the user's favourite modules as a four-column grid under a collapsible ad banner, with an
 * edit mode for reordering and deleting and with task-count badges per module. handleAppData reads
 * the favourites from ModuleDao on an I/O thread. In category mode it sorts them and inserts
 * headers, then hands the list to AppGridAdapter on the main thread. Bus events and onResume rerun
 * that load. The banner is filled first from a per-user encrypted MMKV cache, then from the
 * home-page request in fetchData, which also rewrites that cache. Edit state is spread over
 * canDrag, delModules, the adapter's edit flag and the button texts: clickManage enters and saves,
 * while clickCancel and back discard.
 */
package com.drarezo.app.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.adapter.AppGridAdapter;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.MMKVExtension;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersGridLayoutManager;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.AppBean;
import com.branoro.bean.ModuleUIHelper;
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
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.GridDividerDecoration;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.branoro.widget.banner.BannerViewOneAdapter.BannerItem;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 应用中心
 */
public class AppFragment extends McLazyFragment {
    /**
     * Column count shared by both layout managers, the divider decoration, the span clamp and the
     * footer fill calculation.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(R.id.fragment_app)
    LinearLayout appLayout;
    @BindView(R.id.btn_add)
    TextView manageButton;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.normal_title)
    View normalTitle;//全部应用
    @BindView(R.id.cate_title)
    View cateTitle;//分类标题
    @BindView(com.branoro.wrap.R.id.btn_cancel)
    TextView cancelBtn;//取消
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bv_main)
    BannerViewOne bv_main;
    @BindView(R.id.ll_bv_guide)
    LinearLayout ll_bv_guide;
    /**
     * Read by the ItemTouchHelper callback, so long-press dragging works only while edit mode is
     * on in the non-category layout.
     */
    private boolean canDrag;//是否可以拖动
    private boolean isUpdating;//是否正在拉取最新模块
    private AppGridAdapter mAppGridAdapter;
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    private MergeAdapter mAdapter;
    /**
     * Set when a refresh event arrives while the fragment is not resumed; onResume then reloads
     * once and handleAppData clears it.
     */
    private boolean mShouldDoRefreshData = false;
    ModuleBean moduleBean;
    ModuleDao moduleDao;
    BannerViewOneAdapter bannerAdp;
    /**
     * Set to true here and not read anywhere else in this class.
     */
    private boolean firstLoad = true;
    /**
     * When true, the next handleAppData first calls moduleBean.fixState() on the I/O thread and
     * then resets it. It starts true and is set again by DownloadInterruption.
     */
    private boolean fixState = true;
    /**
     * Gates getTaskCount so the delayed count fetch in refreshView runs once per pull-to-refresh
     * rather than after every list reload.
     */
    private boolean countFlag = true;
    /**
     * Modules removed in edit mode, kept until save passes them to removeFavorite. It is cleared
     * on cancel or when a ModuleDeleteEvent arrives.
     */
    private List<ModuleInfo> delModules;
    private boolean showGuide;
    private boolean showTips;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound by ButterKnife here, so every @BindView field is usable only after
        // createView has run.
        View rootView = inflater.inflate(R.layout.p_app_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initManagerButton() {
        // The button label depends on the sort mode: the plain grid shows an edit label, the
        // category layout a manage label. clickManage and clickCancel restore the same pair.
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        manageButton.setOnClickListener(v -> clickManage());
        btnMore.setOnClickListener(v -> clickAppStore());
        // Only one of the two title bars is made visible here; refreshTitle later swaps them in
        // category mode while editing.
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    @McAspect
    private void clickAppStore() {
        AppStoreActivity.start(mContext);
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Inserts a status-bar spacer at index 0 of the title's parent on KitKat and later: grey
        // on API 21–22, white otherwise, and none below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(0xbd, 0xbd, 0xbd)), 0);
            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }
        initManagerButton();
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        mAppGridAdapter = new AppGridAdapter(mContext);
        // Removes the app bar's elevation shadow while the bar is at rest.
        appBarLayout.setTargetElevation(0);
        // The build flag decides whether the banner starts expanded; later ad data can expand or
        // collapse it again.
        showBanner(!BuildConfig.F_DEFAULT_HIDE_APP_BANNER);
        mRecyclerView.setBackgroundResource(com.lemon.live.R.color.white);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops grid cells from flashing on the frequent per-item
        // progress and task-count notifications.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A pull leaves edit mode without saving and asks ModuleBean for fresh widgets. In the
        // plain grid it hides the manage button until refreshView or a fail event shows it again.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
                manageButton.setVisibility(View.INVISIBLE);
            }
            if (mAppGridAdapter.getIsEdit()) {
                mAppGridAdapter.setIsEdit(false);
            }
            moduleGetWidgets(moduleBean);
            countFlag = true;//关注应用列表刷新，提醒个数一次性刷新
        });
        // Category mode uses a sticky-header grid with a load-more footer that only closes itself
        // after 2000 ms, with no add tile and no drag.
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            pullRefreshLayout.setEnableLoadMore(true);//开启加载更多
            pullRefreshLayout.setOnLoadMoreListener((refreshLayout -> pullRefreshLayout.finishLoadMore(2000)));
            pullRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(LayoutInflater.from(getContext()).inflate(R.layout.view_app_footer, null)));
            StickyHeadersGridLayoutManager<AppGridAdapter> manager = new StickyHeadersGridLayoutManager<>(mContext, COLUMN_NUM);
            // Headers and other full-width rows can report span sizes outside 1..4. Any value
            // below zero or above the span count is clamped to a full row: -1 or 5 gives 4, while
            // 1 stays 1.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    int spanSize = mAppGridAdapter.getItemSpanSize(i);
                    if (spanSize < 0 || spanSize > manager.getSpanCount()) {
                        return manager.getSpanCount();
                    } else {
                        return spanSize;
                    }
                }
            });
            mRecyclerView.setLayoutManager(manager);
            // In category mode mAdapter and footerViewAdapter are still null here, so the grid
            // adapter is set on its own. Later footer calls must stay null-checked.
            setAppGridAdapter(mRecyclerView, mAdapter, footerViewAdapter, mAppGridAdapter, moduleBean);
        } else if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
            mRecyclerView.addItemDecoration(new GridDividerDecoration(COLUMN_NUM, ContextCompat.getDrawable(mContext, com.lemon.live.R.drawable.mc_recyclerview_divider)));
            GridLayoutManager manager_none = new GridLayoutManager(getContext(), COLUMN_NUM);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAppGridAdapter) {
                @Override
                public boolean isLongPressDragEnabled() {
                    // Dragging needs both edit mode (canDrag) and the plain layout, because the
                    // sort mode can change while this callback stays attached.
                    return canDrag && AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE;
                }
            };
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(manager_none);
            View addView = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add, mRecyclerView, false);
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(addView);
            footerViewAdapter.setOnItemClickListener(view1 -> AppStoreActivity.start(mContext));
            // MergeAdapter places the grid items first and the add tile after them, so the tile
            // always ends the list.
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);
            mAppGridAdapter.setOnDataChangeListener(count -> {
                // Pads the last row with filler cells so the add tile sits in a full row. With 6
                // apps, (6+1)%4=3, which gives 1 filler; with 3 apps, 4%4=0, which gives none.
                int remainder = (count + 1) % COLUMN_NUM;
                footerViewAdapter.setFillCount(remainder == 0 ? 0 : COLUMN_NUM - remainder);
            });
            // Long press on an item enters edit mode through the manage button, unless edit mode
            // is already on or a long-running module task is active.
            mAppGridAdapter.setOnItemLongClickListener(holder -> {
                if (!mAppGridAdapter.getIsEdit() && !moduleBean.hasLongTimeTask()) {
                    manageButton.performClick();
                }
            });
        }
        // The delete icon only queues the module and removes it from the adapter; nothing is
        // deleted from storage until clickManage saves. Any other click opens the module.
        mAppGridAdapter.setOnItemClick((v, position, item) -> {
            if (v.getId() == R.id.del_iv) {
                delModules.add(item);
                mAppGridAdapter.removeModule(position);
            } else {
                ModuleUIHelper.handleModuleClick(getActivity(), item);
            }
        });
        bv_main.initial(10000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        bannerAdp = new BannerViewOneAdapter(null);
        // A local placeholder image fills the banner until cached or network ad data arrives.
        BannerItem defaultItem = getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(defaultItem));
        bv_main.setMyOnClickListener(v -> {
            if (v.getTag() != null) {
                BannerItem bannerItem = (BannerItem) v.getTag();
                // Items of type 2 are opened by identifier with their extra data. All other types
                // open linkUrl as a web page, using a fixed default title when none is given. An
                // empty linkUrl does nothing in either case.
                if (bannerItem.type != 2) {
                    if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                        if (TextUtils.isEmpty(bannerItem.title)) {
                            bannerItem.title = "广告";
                        }
                        WebHelper
                                .intent(mActivity)
                                .url(bannerItem.linkUrl)
                                .from(From.WEB)
                                .userAgent(UserAgentType.AppStore)
                                .title(bannerItem.title)
                                .start();
                    }
                } else {
                    if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                        WebHelper.intent(mContext)
                                .identifier(bannerItem.linkUrl)
                                .from(From.MAIN)
                                .userAgent(UserAgentType.AppStore)
                                .extra(bannerItem.extra)
                                .start();
                    }
                }
            }
        });
        bannerAdp.attach(bv_main);
        // The favourites load runs asynchronously, so delModules, created on the next line, exists
        // before any item click can use it.
        handleAppData();
        delModules = new ArrayList<>();
        cancelBtn.setOnClickListener(v -> clickCancel());
        // Shows an empty-state placeholder 300dp tall over the grid whenever the grid adapter has
        // no items.
        McEmptyLayout.bindTarget(mRecyclerView)
                .bindAdapter(mAppGridAdapter)
                .resize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(getContext(), 300))
                .setStateAppearance(0, R.string.p_app_no_app_tip, R.drawable.mc_ic_empty_layout_no_app);
        //请求缓存数据
        handlerBannerData(Observable.fromCallable(() -> MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", ""))
                .subscribeOn(Schedulers.io())
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> {
                    // The Type from AppFragmentAdPageResultType is what lets Gson rebuild the
                    // generic Result<AdPage> that fetchData stored.
                    Type type = new AppFragmentAdPageResultType(this).getType();
                    return (Result<AdPage>) new Gson().fromJson(s, type);
                }));
    }

    @McAspect
    private void setAppGridAdapter(RecyclerView recyclerView, MergeAdapter mergeAdapter, FooterAdapter.FooterViewAdapter footerAdapter, AppGridAdapter gridAdapter, ModuleBean bean) {
        // Sets the grid adapter directly with no merge or footer, and ignores the passed arguments
        // in favour of the fields. Long press calls clickManage instead of clicking the button.
        mRecyclerView.setAdapter(mAppGridAdapter);
        mAppGridAdapter.setOnItemLongClickListener(holder -> {
            if (!mAppGridAdapter.getIsEdit() && !moduleBean.hasLongTimeTask()) {
                clickManage();
            }
        });
    }

    @NonNull
    private BannerItem getBannerItem() {
        // Placeholder item shown before any ad list arrives; CENTER_INSIDE keeps the local
        // drawable unscaled-up inside the banner.
        BannerItem defaultItem = new BannerItem();
        defaultItem.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        defaultItem.backResId = R.drawable.p_app_default_app_banner;
        return defaultItem;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up refresh events that arrived while the fragment was paused, for example after
        // returning from the app store.
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The tips dialog flag is stored per employee in encrypted MMKV, while the guide flag
            // lives in the default MMKV. The tips therefore show once per user, and the guide once
            // per install.
            showTips = !MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getBoolean("user_first_login", false);
            showGuide = !MMKVExtension.Companion.defaultMMKV().getBoolean("show_first_app_guide", false);
            if (showTips) {
                ModuleUIHelper.showAppStoreTipsDialog(getActivity());
                // The flag is persisted right after the dialog is shown, so it never shows again
                // even if the user leaves without reading it.
                showTips = false;
                MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putBoolean("user_first_login", true);
            }
            showGuideView();
            if (BuildConfig.F_IDM_TOKEN) {
                MucSdk.getInstance().updateIdmToken();
            }
        }
    }

    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // Requests the home page on an I/O thread with Retry and writes each result to the
            // same MMKV key that doOnViewCreated reads. A later launch therefore starts from the
            // last ads.
            Observable<Result<AdPage>> subscribeOn = MamSdk
                    .restClient()
                    //请求网络并缓存
                    .getHomePage()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<>())
                    .map(result -> {
                        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
                        return result;
                    });
            handlerBannerData(subscribeOn);
            // Module widgets are requested only when the main message queue goes idle. Returning
            // false removes the handler after that single run.
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }

    }

    private void handlerBannerData(Observable<Result<AdPage>> subscribeOn) {
        // bindToLifecycle ties the subscription to the fragment, so a late response does not touch
        // views that have already gone.
        subscribeOn.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<AdPage>>() {

                    @Override
                    public void onSuccess(Result<AdPage> pageResult) throws Exception {
                        // A null display flag leaves the banner as it is; only an explicit true or
                        // false expands or collapses it.
                        if (pageResult.getData().isAdDisplay() != null) {
                            if (pageResult.getData().isAdDisplay()) {
                                showBanner(true);
                                refreshBanners(pageResult.getData().getAdList());
                            } else {
                                showBanner(false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        // Returns false for every error, and onFailed above only logs it.
                        return false;
                    }
                });
    }

    private void showBanner(boolean show) {
        // Expanding or collapsing the app bar and toggling the list's nested scrolling together
        // means the list drives the bar's collapse only while the banner is shown.
        appBarLayout.setExpanded(show, true);
        appBarLayout.setActivated(show);
        mRecyclerView.setNestedScrollingEnabled(show);
    }

    private void handleAppData() {
        // Clears the pending flag first, so a refresh event arriving during this load sets it
        // again rather than being lost.
        mShouldDoRefreshData = false;
        Flowable.fromCallable(() -> {
            if (fixState) {
                moduleBean.fixState();
                fixState = false;
            }
            return moduleDao.queryForFavorite();
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(modules -> {
                    // The sort mode is read again on the worker thread, so headers match the mode
                    // at load time, not at subscription time.
                    if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
                        addHeader(modules);
                    }
                    return modules;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(modules -> {
                    refreshView(modules);
                }, throwable -> MLog.e(throwable));
    }

    /**
     * Sorts modules in place and inserts ModuleHeader rows. If the category query fails, every
     * category gets order 0 and is sorted by name only.
     */
    private void addHeader(List<ModuleInfo> modules) {
        //根据分类排序后，设置header
        final Map<String, Integer> categoryMap = new HashMap();
        try {
            List<CategoryInfo> categoryInfos = moduleBean.category();
            for (CategoryInfo categoryInfo : categoryInfos) {
                categoryMap.put(categoryInfo.getName(), categoryInfo.getSeq());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Same category sorts by seqShopping. Otherwise the category's seq decides, with unknown
        // categories counting as 0, and equal seqs fall back to the name, with a null name first.
        Collections.sort(modules, (o1, o2) -> {
            if (TextUtils.equals(o1.getCategoryName(), o2.getCategoryName())) {
                return o1.getSeqShopping() - o2.getSeqShopping();
            } else {
                Integer oo1 = categoryMap.get(o1.getCategoryName());
                Integer oo2 = categoryMap.get(o2.getCategoryName());
                oo1 = oo1 == null ? 0 : oo1;
                oo2 = oo2 == null ? 0 : oo2;
                if (!oo1.equals(oo2)) {
                    return oo1 - oo2;
                }
                String n1 = o1.getCategoryName();
                String n2 = o2.getCategoryName();
                return n1 == null ? -1 : n2 == null ? 1 : n1.compareTo(n2);
            }
        });
        // Starts as null, so modules with no category at the front of the list get no header row.
        String cate = null;
        for (int i = 0; i < modules.size(); i++) {
            ModuleInfo moduleInfo = modules.get(i);
            // Each insert shifts the current module to i+1, and the next pass then compares it
            // with the same cate, so one header goes before each run. For example, A(X), B(X),
            // C(Y) becomes Header X, A, B, Header Y, C.
            if (!TextUtils.equals(moduleInfo.getCategoryName(), cate)) {
                cate = moduleInfo.getCategoryName();
                modules.add(i, new ModuleHeader(cate));
            }
        }
    }

    private void clickCancel() {
        // Cancel restores the order from before editing and drops the queued deletions.
        mAppGridAdapter.restoreOldSort();
        delModules.clear();
        cancelBtn.setVisibility(View.GONE);
        // Resetting canDrag and re-enabling pull-to-refresh here mirrors the save branch of
        // clickManage, so both exits leave the same non-edit state.
        canDrag = false;
        pullRefreshLayout.setEnableRefresh(true);
        mAppGridAdapter.setIsEdit(false);
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        if (null != footerViewAdapter) {
            footerViewAdapter.setVisible(true);
        }
        refreshTitle();
    }

    public void clickManage() {
        // Acts as a toggle: the edit flag decides whether this call saves and leaves edit mode or
        // enters it.
        if (mAppGridAdapter.getIsEdit()) {
            cancelBtn.setVisibility(View.GONE);
            canDrag = false;
            pullRefreshLayout.setEnableRefresh(true);
            mAppGridAdapter.setIsEdit(false);
            manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
            if (null != footerViewAdapter) {
                footerViewAdapter.setVisible(true);
            }
            // The new order is stored only in the plain layout and only when modules remain;
            // category mode has no drag order to save.
            if (!mAppGridAdapter.getModules().isEmpty() && AppBean.getInstance().getMode() != AppSortMode.CATEGORY_YES) {
                moduleBean.updateSort(mAppGridAdapter.getSort());
            }
            if (delModules != null && !delModules.isEmpty()) {
                // Deletions are handed to ModuleBean here. delModules is cleared later when the
                // matching ModuleDeleteEvent arrives, not at this point.
                moduleBean.removeFavorite(delModules);
            }

        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            canDrag = true;
            // Pull-to-refresh is disabled while editing, because a reload would replace the list
            // being edited.
            pullRefreshLayout.setEnableRefresh(false);
            mAppGridAdapter.setIsEdit(true);
            manageButton.setText(R.string.save);
            if (null != footerViewAdapter) {
                footerViewAdapter.setVisible(false);
            }
        }
        refreshTitle();
    }

    private void refreshTitle() {
        // Title switching applies only to category mode: editing shows the normal title with the
        // cancel button, otherwise the category title.
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            if (mAppGridAdapter.getIsEdit()) {
                cateTitle.setVisibility(View.GONE);
                normalTitle.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cateTitle.setVisibility(View.VISIBLE);
                normalTitle.setVisibility(View.GONE);
            }
        }
    }

    private void refreshView(List<ModuleInfo> modules) {
        // Every successful load ends a pull-refresh spinner and shows the manage button again.
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        // After 3 seconds, task counts are fetched once if countFlag is still set. bindToLifecycle
        // drops the timer if the fragment goes away first.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((aLong) -> {
                    if (countFlag) {
                        countFlag = false;
                        getTaskCount();
                    }
                }, (throwable) -> {
                    MLog.e(throwable);
                });
    }

    private void showGuideView() {
        // showGuide is computed in setUserVisibleHint, so the guide only appears after the
        // fragment has become visible once.
        if (!showGuide) {
            return;
        }
        // The flag is written before the guide is drawn, so the guide is shown at most once even
        // if the layout pass never fires.
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide", true);
        // Waits for the next layout pass so btnMore has its final position before the guide
        // anchors to it. The listener removes itself on that first call.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // Older removal method, used for API levels below Jelly Bean.
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(btnMore, R.layout.layout_app_guide, getActivity(), -10, 10, Gravity.TOP, 4, new GuideBuilder.OnVisibilityChangedListener() {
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

    //刷新Banner
    private void refreshBanners(List<AdPage.Advertisement> adPages) {
        // A null or empty ad list keeps whatever banner items are already shown, including the
        // default placeholder.
        if (adPages == null || adPages.isEmpty()) {
            return;
        }
        List<BannerViewOneAdapter.BannerItem> bannerItems = toBannerItem(adPages);
        bannerAdp.setDataList(bannerItems);
        mAppGridAdapter.notifyDataSetChanged();
    }

    //转换成BannerItem
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(@NonNull List<AdPage.Advertisement> advertisementList) {
        // Flattens ads into one banner item per media, each carrying its ad's title. Two ads with
        // 3 and 1 media give 4 items.
        List<BannerViewOneAdapter.BannerItem> bannerItems = new ArrayList<>();
        for (AdPage.Advertisement advertisement : advertisementList) {
            List<AdPage.Media> mediaList = advertisement.getMedias();
            for (AdPage.Media media : mediaList) {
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
        // Reloads at once when resumed; otherwise defers the reload to onResume through
        // mShouldDoRefreshData.
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        // A failed module refresh still reloads from the database, so the grid and manage button
        // recover from the hidden refresh state.
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // A progress event with state 5 drops the adapter out of edit mode.
        if (event.getState() == 5 && mAppGridAdapter.getIsEdit()) {
            mAppGridAdapter.setIsEdit(false);
        }
        // While a long-running task is active, refresh is blocked in every mode, but the manage
        // button is hidden only in the plain layout.
        if (moduleBean.hasLongTimeTask()) {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
                manageButton.setVisibility(View.INVISIBLE);
            }
            pullRefreshLayout.setEnableRefresh(false);
        } else {
            manageButton.setVisibility(View.VISIBLE);
            pullRefreshLayout.setEnableRefresh(true);
        }
        mAppGridAdapter.notifyItemProgress(event);
    }

    //获取 taskCount
    private void getTaskCount() {
        //模块数据必须存在
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        // Each module with a count URL is requested on an I/O thread and the database badge is
        // updated there. Each item is then refreshed on the main thread, and toList waits for all
        // modules before summing.
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        //更新界面
                        mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                    @Override
                    public void accept(List<ModuleInfo> moduleInfo) throws Exception {
                        // Only modules that passed GetTaskCount are summed; for counts 2, 0 and 5
                        // the tab badge shows 7. An error in any request skips the badge update.
                        int totalCount = 0;
                        for (ModuleInfo info : moduleInfo) {
                            totalCount += info.getTaskCount();
                        }
                        //刷新底部全部应用小圆点
                        refreshBadge(totalCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        // Looks up the module by identifier in the adapter's current list on an I/O thread. If
        // there is no match, the stream ends in the error consumer below, which only logs it.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ModuleInfo>() {
                    @Override
                    public ModuleInfo apply(String identifier) throws Exception {
                        List<ModuleInfo> modules = mAppGridAdapter.getModules();
                        for (ModuleInfo moduleInfo : modules) {
                            if (TextUtils.equals(moduleInfo.getIdentifier(), identifier)) {
                                return moduleInfo;
                            }
                        }
                        return null;
                    }
                })
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        //更新界面
                        mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), moduleInfo.getTaskCount());
                        int totalCount = 0;
                        for (ModuleInfo info : mAppGridAdapter.getModules()) {
                            totalCount += info.getTaskCount();
                        }
                        //刷新底部全部应用小圆点
                        refreshBadge(totalCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    //刷新Badge
    private void refreshBadge(int totalCount) {
        // Does nothing when the main tab helper has no badge for this fragment.
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(totalCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption downloadInterruption) {
        // Forces the next load to run moduleBean.fixState() before querying.
        fixState = true;
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        // On success the adapter resets its old-module list. On failure a full refresh reloads the
        // real list, undoing the optimistic removal. Queued deletions are dropped either way.
        if (event.isSuccess()) {
            mAppGridAdapter.resetOldModules();
        } else {
            pullRefreshLayout.autoRefresh();
        }
        delModules.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode event) {
        // Reruns the whole view setup so the grid switches to the layout manager, adapters and
        // title for the new sort mode.
        doOnViewCreated(getView(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {
        // Refreshes only when this tab is the visible one and the connection event has type 1.
        if (getUserVisibleHint() && event.getType() == 1) {
            pullRefreshLayout.autoRefresh();
        }
    }

    @McAspect
    private String getTaskCountUrl(String url, String s) {
        // Appends the connector and the current access token; the connector is chosen in
        // GetTaskCount.
        return url + s + "accessToken=" + MucSdk.accessToken();
    }

    /**
     * Turns modules into modules with taskCount set. Modules with no count URL, null modules and
     * responses that are neither successful nor code 0 or 1 are dropped silently.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {
        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream
                    //抛弃 taskCountUrl 为空的
                    .filter(moduleInfo -> moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl()))
                    .flatMap(moduleInfo -> {
                        // A URL that already contains '?' gets '&accessToken=…' appended;
                        // otherwise it gets '?accessToken=…'.
                        String connector = moduleInfo.getTaskCountUrl().contains("?") ? "&" : "?";
                        //拼接成模块对应的 url
                        String taskCountUrl = getTaskCountUrl(moduleInfo.getTaskCountUrl(), connector);
                        return MamSdk.restClient().getFromUrl(taskCountUrl)
                                .filter(objectResult -> {
                                    MLog.i("GetTaskCount:" + objectResult);
                                    return objectResult != null && (objectResult.isSuccess() || objectResult.getCode() == 1 || objectResult.getCode() == 0);
                                })
                                .map(objectResult -> {
                                    //模块返回格式约定
                                    //{"code":1,"data":{"count":9},"msg":"请求成功"}
                                    JSONObject dataObj = new JSONObject(objectResult.toString())
                                            .getJSONObject("data");
                                    // Reads data.count when present, otherwise data.data. optInt
                                    // returns 0 when the key is missing or not numeric.
                                    int taskCount = dataObj.has("count") ? dataObj.optInt("count") : dataObj.optInt("data");
                                    moduleInfo.setTaskCount(taskCount);
                                    return moduleInfo;
                                });
                    });
        }
    }

    @Override
    public boolean onBackPressed() {
        // In edit mode, back discards the changes like the cancel button and consumes the key
        // press.
        if (mAppGridAdapter.getIsEdit()) {
            clickCancel();
            return true;
        }
        return super.onBackPressed();
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        // Called from pull-to-refresh and from the idle handler in fetchData.
        moduleBean.getWidgets();
    }
}
