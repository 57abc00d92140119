/*
 * Shows the user's app workbench: an ad banner at the top and a grid of modules below. The grid
 * has one of two layouts, chosen by the sort mode in AppBean: a category layout with sticky
 * headers, or a plain layout with drag-to-reorder and an add tile. handleAppData reads modules
 * from ModuleDao on an IO thread and puts favorites first, and refreshView hands the list to
 * SCAppGridAdapter and, three seconds later, starts a one-time task-count fetch that updates item
 * counts and the tab badge. Banner data comes first from an MMKV cache and then from the home-page
 * request in fetchData, which rewrites that cache. clickManage and clickCancel toggle edit mode
 * through the shared canDrag, delModules and refresh-enable state, and EventBus handlers reload
 * data, show progress or rebuild the setup when the mode changes.
 */
package com.drarezo.fragment;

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
import com.google.gson.reflect.TypeToken;
import com.drarezo.adapter.SCAppGridAdapter;
import com.drarezo.app.activity.AppStoreActivity;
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
import com.branoro.connect.R2;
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

//显示应用 App常用应用 工作台
public class SAppFragment extends McLazyFragment {

    @BindView(R2.id.bv_main)
    BannerViewOne bv_main;
    /**
     * Passed to setOvalLayout in doOnViewCreated to hold the banner's indicator items.
     */
    @BindView(R2.id.ll_bv_guide)
    LinearLayout ll_bv_guide;
    /**
     * showBanner expands or collapses this bar, so the banner is hidden by collapsing it, not by
     * removing it.
     */
    @BindView(R2.id.appbar_layout)
    AppBarLayout appBarLayout;
    /**
     * In category mode this holds mAppGridAdapter directly; in plain mode it holds mAdapter, which
     * joins the grid adapter with the add-tile footer.
     */
    @BindView(com.branoro.wrap.R2.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * A pull calls moduleGetWidgets. Pulling is disabled while editing and while a long-running
     * module task is active.
     */
    @BindView(com.branoro.wrap.R2.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;

    @BindView(R2.id.fragment_app)
    LinearLayout appLayout;

    //网格列数
    private static final int COLUMN_NUM = 4;

    /**
     * Shown in category mode while not editing; refreshTitle swaps it with normalTitle when edit
     * mode starts or ends.
     */
    @BindView(R2.id.cate_title)
    View cateTitle;
    @BindView(R2.id.normal_title)
    View normalTitle;
    /**
     * Toggles edit mode through clickManage. Its label is edit or manage, by mode, while idle and
     * save while editing.
     */
    @BindView(R2.id.btn_add)
    TextView manageButton;
    @BindView(R2.id.btn_more)
    View btnMore;

    /**
     * Visible only during edit mode; clickCancel leaves editing without saving.
     */
    @BindView(com.branoro.wrap.R2.id.btn_cancel)
    TextView cancelBtn;

    /**
     * Assigned only in the plain layout; in the category layout the grid adapter is set on the
     * recycler view directly.
     */
    private MergeAdapter mAdapter;
    /**
     * Assigned only in the plain layout, so clickManage and clickCancel null-check it before
     * toggling the add tile.
     */
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    /**
     * A new instance is made on each doOnViewCreated, and all of its listeners are set again
     * there.
     */
    private SCAppGridAdapter mAppGridAdapter;//工作台

    BannerViewOneAdapter bannerAdp;

    /**
     * Set in doOnViewCreated; fetchData does nothing while it is still null.
     */
    ModuleBean moduleBean;

    ModuleDao moduleDao;

    /**
     * Modules taken off the grid with the delete icon during editing. clickManage's save branch
     * removes them from favorites, clickCancel clears them, and the ModuleDeleteEvent handler
     * clears them after a removal.
     */
    private List<ModuleInfo> delModules;

    private boolean isUpdating;
    private boolean showGuide;
    private boolean showTips;

    /**
     * Set when a reload event arrives while the fragment is not resumed. onResume then runs
     * handleAppData, which clears it.
     */
    private boolean mShouldDoRefreshData = false;

    private boolean firstLoad = true;

    /**
     * True at start and after a DownloadInterruption; handleAppData calls moduleBean.fixState once
     * and then clears it.
     */
    private boolean fixState = true;

    /**
     * True only while editing. The touch-helper callback reads it, so long-press drag works only
     * in edit mode in the plain layout.
     */
    private boolean canDrag;

    /**
     * Kept so that a second doOnViewCreated run, as on a sort-mode change, removes the previous
     * status-bar view before inserting a new one.
     */
    private View mStatusBarView;
    /**
     * Removed and set to null at the start of doOnViewCreated so a mode switch does not stack
     * dividers or keep dragging in the category layout.
     */
    private GridDividerDecoration mDividerDecoration;
    private ItemTouchHelper mItemTouchHelper;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding fills every @BindView field, and doOnViewCreated and the event handlers rely on
        // those fields.
        View rootView = inflater.inflate(R.layout.p_app_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initManagerButton() {
        // The idle label depends on the mode; the same expression restores it when edit mode ends.
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        manageButton.setOnClickListener(v -> {
            clickManage();
        });
        btnMore.setOnClickListener(v -> clickAppStore());
        //如果为新版工作台模式 需要设置显示模块和分类模式
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gates getTaskCount so counts are fetched only on the first refreshView after creation or
     * after a pull refresh. A pull sets it true and the refreshView timer clears it.
     */
    private boolean countFlag = true;

    @McAspect
    private void clickAppStore(){
        AppStoreActivity.start(mContext);
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // 沉浸式状态栏，修改状态栏颜色。
        if (mStatusBarView != null) {
            ((ViewGroup) cateTitle.getParent()).removeView(mStatusBarView);
        }
        // On KitKat and above a colored status-bar view is inserted at index 0 of the title's
        // parent. It is gray on 5.x (Lollipop up to but not including M) and white on KitKat and
        // on M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup mContentView = (ViewGroup) cateTitle.getParent();
                mStatusBarView = StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189,189,189));
                mContentView.addView(mStatusBarView, 0);
            } else {
                ViewGroup mContentView = (ViewGroup) cateTitle.getParent();
                mStatusBarView = StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE);
                mContentView.addView(mStatusBarView, 0);
            }
        }
        if (mDividerDecoration != null) {
            mRecyclerView.removeItemDecoration(mDividerDecoration);
            mDividerDecoration = null;
        }
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper = null;
        }
        initManagerButton();
        // Both singletons must be in place before handleAppData and the refresh listener run,
        // since they query and update through them.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        // 工作台适配器
        mAppGridAdapter = new SCAppGridAdapter(mContext);
        appBarLayout.setTargetElevation(0);
        // 广告banner
        showBanner(!BuildConfig.F_DEFAULT_HIDE_APP_BANNER);
        //解决 视觉效果
        mRecyclerView.setBackgroundResource(R.color.white);
        // With change animations off, items rebound after change notifications, such as progress
        // or task-count updates, redraw in place without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A pull hides the manage button in the plain layout (refreshView shows it again), leaves
        // edit mode, asks moduleBean for widgets and sets countFlag again so the counts are
        // fetched anew.
        pullRefreshLayout.setOnRefreshListener(layout -> {
            // 刷新 隐藏  管理视图
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE)
                manageButton.setVisibility(View.INVISIBLE);
            if (mAppGridAdapter.getIsEdit()) {
                mAppGridAdapter.setIsEdit(false);
            }
            moduleGetWidgets(moduleBean);
            countFlag = true;
        });
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            pullRefreshLayout.setEnableLoadMore(true);
            // Loading more fetches nothing; it only ends the load state after 2000 ms, so the
            // view_app_footer layout works as a bottom decoration.
            pullRefreshLayout.setOnLoadMoreListener(layout -> {
                //底部加载
                pullRefreshLayout.finishLoadMore(2000);
            });
            pullRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(LayoutInflater.from(getContext()).inflate(R.layout.view_app_footer, null)));
            //分类形式
            GridLayoutManager gridLayoutManager = new StickyHeadersGridLayoutManager<>(mContext, COLUMN_NUM);
            // The adapter's span size is clamped to the span count. With 4 columns, a value of -1
            // or 7 becomes 4 (a full row) and a value of 1 stays 1.
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = mAppGridAdapter.getItemSpanSize(position);
                    if (spanSize < 0 || spanSize > gridLayoutManager.getSpanCount()) {
                        spanSize = gridLayoutManager.getSpanCount();
                    }
                    return spanSize;
                }
            };
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // The category layout uses no merge adapter and no add tile; the grid adapter becomes
            // the recycler view's only adapter.
            setAppGridAdapter(mRecyclerView, mAdapter, footerViewAdapter, mAppGridAdapter, moduleBean);
        } else if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
            //未分类模式
            mDividerDecoration = new GridDividerDecoration(4, ContextCompat.getDrawable(mContext, R.drawable.mc_recyclerview_divider));
            mRecyclerView.addItemDecoration(mDividerDecoration);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), COLUMN_NUM);
            // Dragging is allowed only while canDrag is set and the mode is still plain, so a
            // stale callback cannot drag after a mode switch.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAppGridAdapter) {
                @Override
                public boolean isLongPressDragEnabled() {
                    return canDrag && AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE;
                }
            };
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // The add tile follows the modules through MergeAdapter and opens the app store when
            // clicked.
            View addView = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add, mRecyclerView, false);
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(addView);
            footerViewAdapter.setOnItemClickListener(view1 -> {
                AppStoreActivity.start(mContext);
            });
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);
            // Fill cells pad the last row after the add tile. With size 5, (5+1)%4 is 2, so 2 fill
            // cells are set and 5+1+2 makes two full rows; with size 3, (3+1)%4 is 0 and none are
            // added.
            mAppGridAdapter.setOnDataChangeListener(size -> {
                int fillCount = (size + 1) % COLUMN_NUM;
                footerViewAdapter.setFillCount((fillCount == 0) ? 0 : COLUMN_NUM - fillCount);
            });
            // A long press enters edit mode through the manage button, unless editing is already
            // on or moduleBean reports a long-running task.
            mAppGridAdapter.setOnItemLongClickListener(holder -> {
                // 编辑  隐藏  更新
                if (!mAppGridAdapter.getIsEdit() && !moduleBean.hasLongTimeTask()) {
                    manageButton.performClick();
                }
            });
        }
        // The delete icon only queues the module in delModules and removes it from the grid;
        // favorites change only when clickManage saves, and clickCancel restores the previous
        // order. Any other click opens the module.
        mAppGridAdapter.setOnItemClick((view1, position, info) -> {
            if (view1.getId() == R.id.del_iv) {
                delModules.add(info);
                mAppGridAdapter.removeModule(position);
            }else{
                //模块点击
                ModuleUIHelper.handleModuleClick(getActivity(), info);
            }
        });
        bv_main.initial(10000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        // The banner starts with one default item from getBannerItem; refreshBanners replaces it
        // once ad data with items arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        BannerViewOneAdapter.BannerItem bannerItem = getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(bannerItem));
        // The clicked view's tag holds its BannerItem. Items of type 2 open by identifier with
        // their extra data from MAIN; all other types open linkUrl as a web page and get a fixed
        // default title when none is set. Items without a link are ignored.
        bv_main.setMyOnClickListener(v -> {
            if (v.getTag() != null) {
                BannerViewOneAdapter.BannerItem item = (BannerViewOneAdapter.BannerItem) v.getTag();
                if (item.type != 2) {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        if (TextUtils.isEmpty(item.title)) {
                            item.title = "广告";
                        }
                        WebHelper.intent(mActivity).url(item.linkUrl).from(From.WEB).userAgent(UserAgentType.AppStore).title(item.title).start();
                    }
                } else {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        WebHelper.intent(mContext)
                                .identifier(item.linkUrl)
                                .from(From.MAIN)
                                .userAgent(UserAgentType.AppStore)
                                .extra(item.extra)
                                .start();
                    }
                }
            }

        });
        bannerAdp.attach(bv_main);
        // The module load starts before delModules is created, but the delete click that uses it
        // can only happen later on the main thread.
        handleAppData();
        delModules = new ArrayList<>();
        cancelBtn.setOnClickListener(v -> clickCancel());
        // Sets an empty-state view for the grid adapter, with a no-apps tip and image and a height
        // of 300 dp converted to pixels.
        McEmptyLayout.bindTarget(mRecyclerView)
                .bindAdapter(mAppGridAdapter)
                .resize(-1, SizeUtils.dp2px(getContext(), 300))
                .setStateAppearance(0, R.string.p_app_no_app_tip, R.drawable.mc_ic_empty_layout_no_app);
        // Reads the ad JSON cached by fetchData off the main thread from an encrypted MMKV store
        // keyed by employee id. An empty string is filtered out, so nothing is emitted when no
        // cache exists; otherwise Gson parses it with a TypeToken to keep the generic
        // Result<AdPage> type.
        Observable<Result<AdPage>> basicResultOb = Observable.fromCallable(() -> MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", ""))
                .subscribeOn(Schedulers.io()).filter(s -> !TextUtils.isEmpty(s))
                .map(s -> {
                    Type type = new TypeToken<Result<AdPage>>() {
                    }.getType();
                    return new Gson().fromJson(s, type);
                });
        // 缓存广告
        handlerBannerData(basicResultOb);
    }

    /**
     * 设置适配器
     */
    @McAspect
    private void setAppGridAdapter(RecyclerView recyclerView, MergeAdapter mAdapter, FooterAdapter.FooterViewAdapter footerViewAdapter, SCAppGridAdapter mAppGridAdapter, ModuleBean moduleBean) {
        // Sets the grid adapter on the recycler view and makes a long press call clickManage
        // directly, unless editing is on or a long-running task exists.
        mRecyclerView.setAdapter(this.mAppGridAdapter);
        this.mAppGridAdapter.setOnItemLongClickListener(holder -> {
            // 编辑  隐藏  更新  拖拽
            if (!this.mAppGridAdapter.getIsEdit() && !this.moduleBean.hasLongTimeTask()) {
                clickManage();
            }
        });
    }


    /**
     * 默认banner项
     */
    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        // Uses a local drawable centered inside the view and has no link URL, so both branches of
        // the banner click handler skip it.
        BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
        item.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        item.backResId = R.drawable.p_app_default_app_banner;
        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload that an event deferred while the fragment was not resumed.
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible and the IDM-token build flag is on, the token is
        // refreshed.
        if (isVisibleToUser) {
            if (BuildConfig.F_IDM_TOKEN) {
                //启用idmToken时更新token
                MucSdk.getInstance().updateIdmToken();
            }
        }
    }

    @Override
    public void fetchData() {
        // moduleBean is null until doOnViewCreated has run, so nothing is fetched before the view
        // is set up.
        if (moduleBean != null) {
            // The home page is requested on an IO thread with Retry applied. Each result is
            // written to the same MMKV key that doOnViewCreated reads, before it reaches
            // handlerBannerData.
            Observable<Result<AdPage>> basicResultOb = MamSdk.restClient().getHomePage()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<Result<AdPage>>())
                    .map(result -> {
                        // 缓存广告
                        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
                        return result;
                    });
            handlerBannerData(basicResultOb);
            //获取应用小部件
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }

    /**
     * Delivers on the main thread, bound to the fragment's lifecycle. A null display flag leaves
     * the banner as it is, true shows it and replaces its items, and false hides it. Failures are
     * only logged, and showToast returning false keeps them silent.
     */
    private void handlerBannerData(Observable<Result<AdPage>> observable) {
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public void onSuccess(Result<AdPage> result) throws Exception {
                        if (result.getData().isAdDisplay() == null) return;

                        if (result.getData().isAdDisplay()) {
                            showBanner(true);
                            refreshBanners(result.getData().getAdList());
                        } else {
                            showBanner(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }
                });
    }

    /**
     * 是否显示banner
     */
    private void showBanner(boolean show) {
        // Nested scrolling is turned on only when the banner is shown, so grid scrolling drives
        // the app bar only in that case.
        appBarLayout.setExpanded(show, true);
        appBarLayout.setActivated(show);
        mRecyclerView.setNestedScrollingEnabled(show);
    }

    /**
     * Clears the deferred-reload flag first, then queries on an IO thread. In category mode the
     * modules are sorted and given headers before favorites are added, so the favorites section
     * stays above every category and is not sorted with them.
     */
    private void handleAppData() {
        mShouldDoRefreshData = false;
        Flowable<List<ModuleInfo>> flowable = Flowable.fromCallable(() -> {
            // 修复安装或者更新中任务被打断引起的状态不一致的问题
            if (fixState) {
                moduleBean.fixState();
                fixState = false;
            }
            return moduleDao.queryForEffective();
        });
        flowable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(moduleInfos -> {
                    if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
                        // 处理分类模式
                        addHeader(moduleInfos);
                    }
                    // Favorites, led by a header with a fixed title, are inserted at indices 0
                    // onward. For favorites [A, B] and modules [X], the result is [header, A, B,
                    // X].
                    List<ModuleInfo> favorites = moduleDao.queryForFavorite();
                    if (favorites != null && favorites.size() > 0) {
                        ModuleHeader header = new ModuleHeader("常用应用");
                        favorites.add(0, header);
                        for (int i = 0; i < favorites.size(); i++) {
                            moduleInfos.add(i, favorites.get(i));
                        }
                    }
                    return moduleInfos;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
    }

    /**
     * 添加header
     */
    private void addHeader(List<ModuleInfo> list) {
        // Maps category name to its sequence number. If the category query throws, the error is
        // printed and the map stays empty or partly filled.
        Map<String, Integer> categories = new HashMap<>();
        try {
            for (CategoryInfo categoryInfo : moduleBean.category()) {
                categories.put(categoryInfo.getName(), categoryInfo.getSeq());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Modules in the same category are ordered by seqShopping, and other pairs by their
        // category's sequence; a category missing from the map counts as 0. With HR at 1 and
        // Office at 2, HR modules come first and modules of an unknown category come before both.
        Collections.sort(list, (o1, o2) -> {
            if (TextUtils.equals(o1.getCategoryName(), o2.getCategoryName())) {
                return o1.getSeqShopping() - o2.getSeqShopping();
            }
            Integer seq1 = categories.get(o1.getCategoryName());
            Integer seq2 = categories.get(o2.getCategoryName());
            if (seq1 == null) {
                seq1 = 0;
            }
            if (seq2 == null) {
                seq2 = 0;
            }
            return seq1 - seq2;
        });
        // Inserting a header at i moves the current module to i+1, where the next pass sees it
        // with lastCategory already matching. [a1, a2, b1] becomes [Ha, a1, a2, Hb, b1]. Leading
        // modules with a null category get no header, because null equals the starting
        // lastCategory.
        String lastCategory = null;
        for (int i = 0; i < list.size(); i++) {
            ModuleInfo moduleInfo = list.get(i);
            if (!TextUtils.equals(moduleInfo.getCategoryName(), lastCategory)) {
                lastCategory = moduleInfo.getCategoryName();
                ModuleHeader header = new ModuleHeader(lastCategory);
                list.add(i, header);
            }
        }
    }

    /**
     * 点击取消
     */
    private void clickCancel() {
        // Cancel puts back the order from before editing and writes nothing. Modules already
        // queued in delModules are not removed from favorites and the queue is emptied.
        mAppGridAdapter.restoreOldSort();
        delModules.clear();
        // These steps undo what clickManage set on entering edit mode: the cancel button is
        // hidden, dragging is off, pull refresh is back, the label is restored and the add tile is
        // shown again.
        cancelBtn.setVisibility(View.GONE);
        canDrag = false;
        pullRefreshLayout.setEnableRefresh(true);
        mAppGridAdapter.setIsEdit(false);
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        if (footerViewAdapter != null) {
            footerViewAdapter.setVisible(true);
        }
        refreshTitle();
    }


    public void clickManage() {
        // When editing, this is the save path; otherwise it enters edit mode. Both paths end with
        // refreshTitle, so category mode swaps its titles.
        if (mAppGridAdapter.getIsEdit()) {
            cancelBtn.setVisibility(View.GONE);
            canDrag = false;
            pullRefreshLayout.setEnableRefresh(true);
            mAppGridAdapter.setIsEdit(false);
            manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(true);
            }
            // The order is saved only in the plain layout and only when the grid is not empty.
            if (!mAppGridAdapter.getModules().isEmpty() && AppBean.getInstance().getMode() != AppSortMode.CATEGORY_YES)
                //保存分类 排序 隐藏
                moduleBean.updateSort(mAppGridAdapter.getSort());
            //保存 取消的 所有工作台模块
            if (delModules != null && !delModules.isEmpty())
                moduleBean.removeFavorite(delModules);
        } else {
            // Entering edit mode turns on dragging, blocks pull refresh (which would leave edit
            // mode), changes the label to save and hides the add tile.
            cancelBtn.setVisibility(View.VISIBLE);
            canDrag = true;
            pullRefreshLayout.setEnableRefresh(false);
            mAppGridAdapter.setIsEdit(true);
            manageButton.setText(R.string.save);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(false);
            }

        }
        refreshTitle();
    }

    private void refreshTitle() {
        // Only category mode switches titles here; in the plain layout the titles set by
        // initManagerButton stay as they are.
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
        // Ends the loading state: the manage button hidden by a pull comes back and the refresh
        // indicator stops before the new list is set.
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        // Three seconds after each refresh, the task counts are fetched only if countFlag is still
        // set, so repeated reloads do not fetch them again until the next pull refresh.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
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
    }

    /**
     * 显示引导页
     */
    private void showGuideView() {
        if (!showGuide) {
            return;
        }
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide", true);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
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


    private void refreshBanners(List<AdPage.Advertisement> adList) {
        // An empty or null list leaves the current banner items, including the default item,
        // unchanged.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        List<BannerViewOneAdapter.BannerItem> dataList = toBannerItem(adList);
        bannerAdp.setDataList(dataList);
        mAppGridAdapter.notifyDataSetChanged();
    }

    /**
     * Gives one banner item per media entry, taking the title from its advertisement. Two ads with
     * 3 and 1 media give 4 items.
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(@NonNull List<AdPage.Advertisement> adList) {
        List<BannerViewOneAdapter.BannerItem> list = new ArrayList<>();
        for (AdPage.Advertisement advertisement : adList) {
            List<AdPage.Media> medias = advertisement.getMedias();
            for (AdPage.Media media : medias) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = media.getUrl();
                item.linkUrl = media.getLink();
                item.type = media.getType();
                item.title = advertisement.getTitle();
                list.add(item);
            }
        }
        return list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        // Reloads at once when resumed; otherwise it sets the flag so onResume reloads later.
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        // A failed module refresh shows the manage button again and reloads the list from the
        // database.
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // A progress event with state 5 ends edit mode. While moduleBean reports a long-running
        // task, the manage button is hidden in the plain layout and pull refresh is off; otherwise
        // both come back.
        if (event.getState() == 5 && mAppGridAdapter.getIsEdit()) {
            mAppGridAdapter.setIsEdit(false);
        }
        if (moduleBean.hasLongTimeTask()) {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE)
                manageButton.setVisibility(View.INVISIBLE);
            pullRefreshLayout.setEnableRefresh(false);
        } else {
            manageButton.setVisibility(View.VISIBLE);
            pullRefreshLayout.setEnableRefresh(true);
        }
        mAppGridAdapter.notifyItemProgress(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        // On an IO thread, finds the grid module with the event's identifier, fetches its count
        // through GetTaskCount and stores it in ModuleDao. Then, on the main thread, it updates
        // that item and sets the tab badge to the sum of all grid modules' counts.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ModuleInfo>() {
                    @Override
                    public ModuleInfo apply(String identifier) throws Exception {
                        List<ModuleInfo> modules = mAppGridAdapter.getModules();
                        for (ModuleInfo module : modules) {
                            if (TextUtils.equals(module.getIdentifier(), identifier)) {
                                return module;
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
                        mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), moduleInfo.getTaskCount());
                        int count = 0;
                        List<ModuleInfo> modules = mAppGridAdapter.getModules();
                        for (ModuleInfo module : modules) {
                            count += module.getTaskCount();
                        }
                        refreshBadge(count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

    }

    /**
     * Fetches counts for every grid module that has a count URL and stores each count in the
     * database. Each item is updated on the main thread, and the badge is set to the sum over the
     * modules emitted in this pass, so modules whose fetch was filtered out add nothing to it.
     */
    private void getTaskCount() {
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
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
                        mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                    @Override
                    public void accept(List<ModuleInfo> moduleInfos) throws Exception {
                        int count = 0;
                        for (ModuleInfo moduleInfo : moduleInfos) {
                            count += moduleInfo.getTaskCount();
                        }
                        refreshBadge(count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    private void refreshBadge(int count) {
        // The badge comes from the main tab helper; when it returns none, the count is dropped.
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(count);
        }
    }

    /**
     * Skips null modules and those without a count URL, and adds the access token with "?" or "&"
     * depending on whether the URL already has a query. A result passes when it reports success or
     * has code 1 or 0. Requests go through flatMap, so the results can arrive in any order.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream.filter(moduleInfo -> moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl()))
                    .flatMap(moduleInfo -> {
                        String getTaskCountUrl = moduleInfo.getTaskCountUrl();
                        String appendStr = getTaskCountUrl.contains("?") ? "&" : "?";
                        getTaskCountUrl = getTaskCountUrl(moduleInfo.getTaskCountUrl(), appendStr);
                        return MamSdk.restClient().getFromUrl(getTaskCountUrl)
                                .filter(result -> {
                                    MLog.i("GetTaskCount:" + result);
                                    return result != null && (result.isSuccess() || result.getCode() == 1 || result.getCode() == 0);
                                })
                                .map(result -> {
                                    // The result's string form is parsed as JSON. The count comes
                                    // from data.count when that key exists, else from data.data,
                                    // and optInt gives 0 when the value is missing.
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int count = data.has("count") ? data.optInt("count") : data.optInt("data");
                                    // The count is written into the module object itself, so the
                                    // adapter's list carries it before the database update runs.
                                    moduleInfo.setTaskCount(count);
                                    return moduleInfo;
                                });
                    });
        }
    }

    @McAspect
    private String getTaskCountUrl(String getTaskCountUrl, String appendStr) {
        // For a URL with no query, appendStr is "?" and the result is url?accessToken=<token>;
        // when the URL already has one, "&" is used.
        return getTaskCountUrl + appendStr + "accessToken=" + MucSdk.accessToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption interruption) {
        // The interruption may leave module states inconsistent, so the next handleAppData runs
        // moduleBean.fixState before querying.
        fixState = true;
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        // On success the adapter's old module list is reset to the current one; on failure an
        // automatic refresh reloads the list. In both cases the queued deletions are cleared.
        if (event.isSuccess()) {
            mAppGridAdapter.resetOldModules();
        } else {
            pullRefreshLayout.autoRefresh();
        }
        delModules.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode appSortMode) {
        // A sort-mode change reruns the full view setup on the current view, so the layout
        // manager, adapters and titles follow the new mode.
        doOnViewCreated(getView(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {
        // A connection change of type 1 refreshes only while the fragment is visible to the user.
        if (getUserVisibleHint() && event.getType() == 1) {
            pullRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While editing, back acts like cancel and is consumed, so the previous order returns and
        // nothing is saved.
        if (mAppGridAdapter.getIsEdit()) {
            clickCancel();
            return true;
        }
        return super.onBackPressed();
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        moduleBean.getWidgets();
    }
}
