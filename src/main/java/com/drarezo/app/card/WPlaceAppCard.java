/*
 * Shows the user's favorite modules as a four-column app grid card, with an add button that opens
 * the app store and an empty layout when there are no favorites. renderView builds the views once,
 * then handleAppData loads the favorites from ModuleDao on an IO thread and refreshView hands them
 * to the adapter on the main thread. Three seconds after the first load, getTaskCount fetches each
 * module's task count over HTTP, saves it through the DAO, updates the grid items and writes the
 * total into the main tab badge. EventBus events, received between renderView and onDestroy,
 * reload the list, patch a module's state or refetch one module's count.
 */
package com.drarezo.app.card;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.adapter.WorkplaceAppAdapter;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.ShortcutHelper;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WPlaceAppCard extends WPlaceCardView {
    /**
     * Grid column count, also used to work out how many filler cells complete the last row.
     */
    private static final int COLUMN_NUM = 4;
    private WorkplaceAppAdapter mAppGridAdapter;
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    private MergeAdapter mAdapter;
    private ModuleDao moduleDao;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(com.lemon.live.R.id.empty_view)
    View empty_view;
    @BindView(com.lemon.live.R.id.empty_layout)
    View empty_layout;
    /**
     * True until the first delayed task-count fetch runs, so the full count refresh happens once
     * per card instance rather than on every list reload.
     */
    private boolean countFlag = true;

    public WPlaceAppCard(CardViewManager manager, ModuleInfo moduleInfo, CardViewRenderCallBack cardViewRenderCallBack) {
        super(manager, moduleInfo, cardViewRenderCallBack);
    }

    /**
     * Builds the view only on the first call, but reports success on every call and registers
     * for events when not already registered.
     */
    @Override
    public void renderView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_workplace_card_app, null);
            // Binding has to come before any use of mRecyclerView, empty_view or empty_layout
            // below.
            ButterKnife.bind(this, contentView);
            moduleDao = ModuleDao.getInstance(getContext());
            mAppGridAdapter = new WorkplaceAppAdapter(getContext());
            mRecyclerView.setBackgroundResource(com.lemon.live.R.color.white);
            // With change animations off, per-item updates such as task-count changes redraw in
            // place instead of cross-fading.
            if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), COLUMN_NUM);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            View addMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add_v5, mRecyclerView, false);
            // The footer holds the add button; it reports zero items while the grid is empty, so
            // only the empty layout shows.
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(addMoreView) {
                @Override
                public int getItemCount() {
                    if (mAppGridAdapter.getItemCount() == 0) {
                        return 0;
                    }
                    return super.getItemCount();
                }
            };
            footerViewAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    clickAppStore();
                }
            });
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);
            // Pad the footer so the add button and fillers complete the last grid row
            mAppGridAdapter.setOnDataChangeListener(size -> {
                // With 6 apps, (6 + 1) % 4 = 3, so 1 filler follows the add button and the cells
                // make two full rows of 4; with 3 apps, (3 + 1) % 4 = 0, so the button alone ends
                // the row and no filler is added.
                int mod = (size + 1) % COLUMN_NUM;
                footerViewAdapter.setFillCount(mod == 0 ? 0 : COLUMN_NUM - mod);
            });

            // The build flag decides whether a long press pins a home-screen shortcut for the
            // module or shows a dialog that sends the user to the app store to edit the workplace.
            mAppGridAdapter.setOnItemLongClickListener((holder, moduleInfo) -> {
                if (BuildConfig.F_SHORTCUT) {
                    ShortcutHelper.Companion.pinShortcutCompat(getContext(), moduleInfo, holder.icon_iv);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.p_app_warm_tips).setMessage(R.string.p_app_workplace_to_edit_tips)
                            .setPositiveButton(R.string.p_app_go, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    clickAppStore();
                                }
                            })
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null).create();
                    McDialogFragment.newInstance(alertDialog).show(getContext().getSupportFragmentManager());
                }
            });
            mAppGridAdapter.setOnItemClick((itemView, position, module) -> {
                ModuleUIHelper.handleModuleClick(getContext(), module);
            });

            // throttleFirst lets only the first tap in each one-second window open the store.
            RxView.clicks(empty_view).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> clickAppStore(), MLog::e);
            // Only full data-set changes are observed, so range notifications such as single item
            // updates do not toggle the empty layout. The footer is re-notified so its item count,
            // zero or not, follows the grid.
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
            // Loads the favorites as soon as the views exist; later reloads come from the events
            // below.
            handleAppData();
        }
        // Registration is skipped when the card is still registered from an earlier call.
        cardViewCallBack.onRenderSuccess(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in renderView, so events stop reaching this card once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @McAspect
    final void clickAppStore() {
        V5AppStoreActivity.start(getContext(), true);
    }

    private void handleAppData() {
        // Queries the favorite modules on an IO thread and delivers them on the main thread. The
        // stream is composed with the activity's bindToLifecycle, and errors are only logged.
        Flowable.fromCallable(() -> moduleDao.queryForFavorite())
                .subscribeOn(Schedulers.io())
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modules -> refreshView(modules), MLog::e);
    }

    /**
     * Sets the grid data, then waits three seconds on a timer before the one-time bulk task-count
     * fetch. Reloads after the first one only replace the data.
     */
    private void refreshView(List<ModuleInfo> modules) {
        mAppGridAdapter.setData(modules);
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
        // Updates in place the state of each grid entry whose identifier matches the event's
        // module id. When the state equals 3, the event's module is also passed to the adapter's
        // updateModule.
        for (ModuleInfo moduleInfo : mAppGridAdapter.getData()) {
            if (moduleInfo == null) continue;
            if (TextUtils.equals(event.getModuleId(), moduleInfo.getIdentifier())) {
                moduleInfo.setState(event.getState());
                if (event.getState() == 3) {
                    mAppGridAdapter.updateModule(event.getModuleInfo());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        // Refetches one module's task count. The module is looked up by identifier among the
        // adapter's modules on an IO thread, fetched through GetTaskCount, saved via
        // updateBadgeCount, then applied to its grid item on the main thread. The badge total adds
        // up getTaskCount over all grid modules, so the other modules keep the counts they already
        // hold.
        Observable.just(event.getIdentifier()).subscribeOn(Schedulers.io())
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
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), moduleInfo.getTaskCount());
                        int count = 0;
                        for (ModuleInfo info : mAppGridAdapter.getModules()) {
                            count += info.getTaskCount();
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

    private void getTaskCount() {
        // Returns without fetching while the adapter holds no module list.
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        // Fetches each grid module's count, saving it to the database before the main-thread
        // switch and updating its grid item after it. toList waits for every request before
        // summing. Modules dropped by GetTaskCount add nothing: with counts 2 and 5 from two
        // modules and a third module without a count URL, the badge shows 7.
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                }).toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                    @Override
                    public void accept(List<ModuleInfo> moduleInfos) throws Exception {
                        int count = 0;
                        for (ModuleInfo info : moduleInfos) {
                            count += info.getTaskCount();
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
     * Turns each module into zero or one module carrying a fresh task count. Modules that are null
     * or have no count URL are filtered out before any request is made.
     */
    private class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream.filter(moduleInfo -> moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl()))
                    .flatMap(moduleInfo -> {
                        // The token goes after '&' when the URL already has a query string, and
                        // after '?' otherwise.
                        String separator = (moduleInfo.getTaskCountUrl().contains("?")) ? "&" : "?";
                        String taskCountUrl = getTaskCountUrl(moduleInfo.getTaskCountUrl(), separator);
                        return MamSdk.restClient().getFromUrl(taskCountUrl)
                                .filter(result -> {
                                    MLog.i("GetTaskCount:" + result);
                                    // A response passes only when it is non-null and reports
                                    // success or code 1 or 0; any other response is dropped
                                    // without an error, so that module emits nothing.
                                    return result != null && (result.isSuccess() || result.getCode() == 1 || result.getCode() == 0);
                                })
                                .map(result -> {
                                    JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
                                    // The count is read from data.count, or from data.data when
                                    // count is absent; optInt gives 0 when the value is missing or
                                    // not a number.
                                    moduleInfo.setTaskCount(data.has("count") ? data.optInt("count") : data.optInt("data"));
                                    return moduleInfo;
                                });
                    });
        }
    }

    @McAspect
    private String getTaskCountUrl(String originUrl, String separator) {
        // Appends the current access token as the accessToken query parameter, using the separator
        // the caller chose.
        return originUrl + separator + "accessToken=" + MucSdk.accessToken();
    }

    /**
     * Writes the total into the badge found for the host fragment's main tab; nothing happens when
     * no badge is found.
     */
    private void refreshBadge(int count) {
        Badge badgeView = MainTabHelper.getBadge(manager.getFragment());
        if (badgeView != null) {
            badgeView.setBadgeNumber(count);
        }
    }
}
