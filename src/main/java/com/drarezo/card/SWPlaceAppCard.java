/*
 * Shows a workplace card that lists apps (modules) in a four-column grid and keeps the grid in
 * sync through EventBus events. The apps come from the local module DAO, either as favorites or by
 * category name. renderView inflates and binds the layout once, wires the tap and long-press
 * handlers, then calls handleAppData. handleAppData queries on an io thread and hands the list to
 * refreshView on the main thread. Three seconds after the first non-empty load, getTaskCount
 * fetches each module's to-do count over HTTP, saves it in the DAO, updates the grid cells and
 * sets the bottom tab badge to the sum.
 */
package com.drarezo.card;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.adapter.SWorkplaceAppAdapter;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.ShortcutHelper;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.connect.BuildConfig;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SWPlaceAppCard extends WPlaceCardView {
    /**
     * Span count for the grid layout manager, so each row holds four app cells.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(com.lemon.live.R.id.empty_view)
    View empty_view;
    @BindView(com.lemon.live.R.id.empty_layout)
    View empty_layout;
    @BindView(com.branoro.connect.R.id.category_name)
    TextView category_name;
    @BindView(com.branoro.connect.R.id.title_frame_layout)
    FrameLayout title_frame_layout;
    private SWorkplaceAppAdapter mAppGridAdapter;
    private MergeAdapter mAdapter;
    /**
     * Lets the delayed task-count fetch run at most once per card, even though refreshView runs
     * again on every refresh event.
     */
    private boolean countFlag = true;
    private ModuleDao moduleDao;

    private String categoryName;
    /**
     * Set only in the constructor; it decides whether handleAppData queries favorites or the
     * card's category.
     */
    private boolean isNativeApp = false;

    /**
     * categoryName is taken from the ModuleInfo here, before renderView runs, because renderView
     * uses it for the title text and for the DAO query.
     */
    public SWPlaceAppCard(CardViewManager manager, ModuleInfo info, CardViewRenderCallBack cardViewCallBack) {
        super(manager, info, cardViewCallBack);
        this.categoryName = info.getName();
        // The identifier "com.drarezo.native.app" switches the card to the favorites query
        // instead of a lookup by category name.
        if(TextUtils.equals("com.drarezo.native.app", info.getIdentifier())){
            isNativeApp = true;
        }
    }

    @Override
    public void renderView() {
        // A null contentView means this is the first render; later calls skip inflation and
        // binding and only report success and ensure EventBus registration.
        if (null == contentView) {
            // Kept in a local so the lambdas and the anonymous dialog listener below can reach
            // this card's methods.
            SWPlaceAppCard cardView = this;
            contentView = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.s_workplace_card_app, null);
            // Binding has to happen before any @BindView field is used below, or those fields are
            // still null.
            ButterKnife.bind(this, contentView);
            empty_view.setVisibility(View.GONE);
            moduleDao = ModuleDao.getInstance(getContext());
            category_name.setText(categoryName);
            mAppGridAdapter = new SWorkplaceAppAdapter(getContext());
            mRecyclerView.setBackgroundResource(com.lemon.live.R.color.white);

            // Change animations are turned off, so an update to a single cell, such as a task
            // count, does not cross-fade the item.
            RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMN_NUM);
            mRecyclerView.setLayoutManager(manager);
            // The RecyclerView sees the MergeAdapter wrapper, while mAppGridAdapter stays the
            // adapter that receives data and listeners.
            mAdapter = new MergeAdapter(mAppGridAdapter);
            mRecyclerView.setAdapter(mAdapter);

            // A long press pins a launcher shortcut when the F_SHORTCUT build flag is on;
            // otherwise it shows a dialog whose positive button opens the app store.
            mAppGridAdapter.setOnItemLongClickListener((holder, info) -> {
                if (BuildConfig.F_SHORTCUT) {
                    ShortcutHelper.Companion.pinShortcutCompat(getContext(), info, holder.icon_iv);
                } else {
                    McDialogFragment.newInstance(new AlertDialog.Builder(cardView.getContext()).setTitle(com.branoro.connect.R.string.p_app_warm_tips)
                            .setMessage(com.branoro.connect.R.string.p_app_workplace_to_edit_tips)
                            .setPositiveButton(com.branoro.connect.R.string.p_app_go, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    cardView.clickAppStore();
                                }
                            })
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                            .create())
                            .show(cardView.getContext().getSupportFragmentManager());
                }
            });
            mAppGridAdapter.setOnItemClick((itemView, position, model) -> ModuleUIHelper.handleModuleClick(getContext(), model));

            // throttleFirst drops any further taps within one second of an accepted tap, so rapid
            // taps open the store only once; errors are only logged.
            RxView.clicks(empty_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> cardView.clickAppStore(), MLog::e);
            // Only onChanged is overridden, so empty_layout is hidden on whole-set change
            // notifications but not on item-level ones.
            mAppGridAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    empty_layout.setVisibility(View.GONE);
                }
            });
            // First load of the grid; later loads come from the refresh events.
            handleAppData();

        }
        // Success is reported on every call, not only on the first render.
        cardViewCallBack.onRenderSuccess(this);
        // Registration happens only once, since EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops refresh events from reaching this card after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @McAspect
    final void clickAppStore() {
        V5AppStoreActivity.start(getContext(), true);

    }

    /**
     * The query runs off the main thread and the list is delivered on the main thread. The chain
     * is bound to the host's lifecycle, so a result that arrives after the host ends is not
     * delivered, and errors are only logged.
     */
    private void handleAppData() {
        SWPlaceAppCard card = this;
        Flowable.fromCallable(() -> card.isNativeApp ? card.moduleDao.queryForFavorite() : card.moduleDao.queryForCategoryName(card.categoryName))
                .subscribeOn(Schedulers.io())
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> card.refreshView(list), MLog::e);
    }

    /**
     * A non-empty list shows the title frame and hands the list to the adapter.
     */
    private void refreshView(List<ModuleInfo> list) {
        // An empty or null list hides the title frame and clears the adapter's previous data.
        if (list == null || list.size() == 0) {
            title_frame_layout.setVisibility(View.GONE);
            mAppGridAdapter.setData(new ArrayList<ModuleInfo>());
        } else {
            title_frame_layout.setVisibility(View.VISIBLE);
            mAppGridAdapter.setData(list);
            // Every non-empty load starts a 3000 ms timer, but only the first one to fire calls
            // getTaskCount, because it sets countFlag to false.
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(manager.getContext().bindToLifecycle())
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // The state of every adapter item whose identifier matches the event is changed in place.
        // When the state is 3, the event's ModuleInfo is also passed to updateModule.
        for (ModuleInfo info : mAppGridAdapter.getData()) {
            if (info != null && TextUtils.equals(event.getModuleId(), info.getIdentifier())) {
                info.setState(event.getState());
                if (event.getState() == 3) {
                    mAppGridAdapter.updateModule(event.getModuleInfo());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        // Finds the module with this identifier among the adapter's modules on an io thread and
        // fetches its count through GetTaskCount. It stores the count in the DAO, then on the main
        // thread updates that cell and recomputes the badge.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ModuleInfo>() {
                    @Override
                    public ModuleInfo apply(String identifier) throws Exception {
                        for (ModuleInfo info : mAppGridAdapter.getModules()) {
                            if (TextUtils.equals(info.getIdentifier(), identifier)) {
                                return info;
                            }
                        }
                        return null;
                    }
                })
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo module) throws Exception {
                        moduleDao.updateBadgeCount(module.getIdentifier(), module.getTaskCount());
                    }
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo info) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), info.getTaskCount());
                        // The badge total adds up the counts of all modules in the adapter, not
                        // just the refreshed one; for counts 2, 0 and 5 the badge shows 7.
                        int taskCount = 0;
                        for (ModuleInfo moduleInfo : mAppGridAdapter.getModules()) {
                            taskCount += moduleInfo.getTaskCount();
                        }
                        refreshBadge(taskCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * 获取应用待办数
     */
    private void getTaskCount() {
        // With no modules in the adapter, nothing is fetched and the badge is left unchanged.
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        //查询有效数据(TaskCountUrl不为空)
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo module) throws Exception {
                        moduleDao.updateBadgeCount(module.getIdentifier(), module.getTaskCount());
                    }
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo module) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(module.getIdentifier(), module.getTaskCount());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                    @Override
                    public void accept(List<ModuleInfo> list) throws Exception {
                        int taskCount = 0;
                        for (ModuleInfo moduleInfo : list) {
                            taskCount += moduleInfo.getTaskCount();
                        }
                        refreshBadge(taskCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });
    }

    /**
     * Transformer shared by the bulk fetch and the single-module fetch. It keeps only non-null
     * modules with a non-empty task-count URL, requests that URL and emits the same ModuleInfo
     * with its count set.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {
        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream
                    .filter(new Predicate<ModuleInfo>() {
                        @Override
                        public boolean test(ModuleInfo info) throws Exception {
                            return (info != null && !TextUtils.isEmpty(info.getTaskCountUrl()));
                        }
                    })
                    .flatMap(new Function<ModuleInfo, ObservableSource<ModuleInfo>>() {
                        @Override
                        public ObservableSource<ModuleInfo> apply(ModuleInfo info) throws Exception {
                            // The separator depends on whether the URL already has a query:
                            // "/tasks" becomes "/tasks?accessToken=…", while "/tasks?type=1"
                            // becomes "/tasks?type=1&accessToken=…".
                            String append = "?";
                            if (info.getTaskCountUrl().contains("?")) {
                                append = "&";
                            }
                            String url = getTaskCountUrl(info.getTaskCountUrl(), append);

                            return MamSdk.restClient()
                                    .getFromUrl(url)
                                    .filter(new Predicate<Result>() {
                                        @Override
                                        public boolean test(Result response) throws Exception {
                                            MLog.i("GetTaskCount:" + response);
                                            // A response passes only if it is non-null and either
                                            // succeeded or has code 1 or 0; any other response is
                                            // dropped, so the module keeps its earlier count.
                                            return response != null && (response.isSuccess() || response.getCode() == 1 || response.getCode() == 0);
                                        }
                                    })
                                    .map(new Function<Result, ModuleInfo>() {
                                        @Override
                                        public ModuleInfo apply(Result result) throws Exception {
                                            // The result's string form is parsed as JSON and must
                                            // contain a "data" object, or getJSONObject throws and
                                            // the error reaches the subscriber's logger.
                                            JSONObject obj = new JSONObject(result.toString());
                                            JSONObject data = obj.getJSONObject("data");
                                            int count = 0;
                                            // The count is read from data.count, or else from
                                            // data.data, and optInt yields 0 when the key is
                                            // missing or not numeric; {"data":{"count":3}} gives 3
                                            // and {"data":{"data":7}} gives 7.
                                            if (data.has("count")) {
                                                count = data.optInt("count");
                                            } else {
                                                count = data.optInt("data");
                                            }
                                            info.setTaskCount(count);
                                            return info;
                                        }
                                    });
                        }
                    });
        }
    }

    @McAspect
    private String getTaskCountUrl(String taskCountUrl, String append) {
        // Adds the current access token as the accessToken query parameter after the separator
        // chosen by the caller.
        return taskCountUrl + append + "accessToken=" + MucSdk.accessToken();
    }

    /**
     * 刷新底部红点
     */
    private void refreshBadge(int taskCount) {
        // The badge comes from the host fragment's main tab; when there is none, the total is
        // dropped.
        Badge badge = MainTabHelper.getBadge(manager.getFragment());
        if (badge != null) {
            badge.setBadgeNumber(taskCount);
        }
    }

}
