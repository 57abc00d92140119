/*
 * Lets the user choose which apps are favorites, and in what order, using two four-column grids:
 * favorites on top and all apps below. onCreate binds the views and asks for a refresh of module
 * data. Each RefreshModuleEvent then reloads the local module list through handleAppData and
 * refreshView, and refreshView keeps the loaded favorites in oldFavList. Tapping add or delete
 * moves a module between the grids; for modules with cards, a confirmation dialog decides whether
 * a card change is queued in addFavCards or delFavCards. Saving sends the edited order against
 * that snapshot, then the queued card requests, then refreshes widgets and closes; cancel or back
 * with unsaved edits asks first.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.adapter.V5AppGridAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.AppBean;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.connect.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V5AppStoreActivity extends McBaseActivity {

    /**
     * Span count of both grids; any span size an adapter reports outside 0..4 is widened to this
     * full row.
     */
    private static final int COLUMN_NUM = 4;

    /**
     * Opens the screen, passing showEdit as a boolean extra under the key "edit".
     */
    public static void start(Context context, boolean showEdit){
        Intent intent = new Intent(context, V5AppStoreActivity.class);
        intent.putExtra("edit", showEdit);
        context.startActivity(intent);
    }

    @BindView(R.id.fav_list)
    RecyclerView favList;
    @BindView(R.id.all_list)
    RecyclerView allList;

    @BindView(com.branoro.wrap.R.id.cancel)
    View cancel;
    @BindView(R.id.ok)
    View ok;

    V5AppGridAdapter favAppAdapter;
    V5AppGridAdapter allAppAdapter;

    ModuleBean moduleBean;
    ModuleDao moduleDao;

    /**
     * Favorites as last loaded from the database, without the title header and sorted by seq
     * descending; isDiff compares the edited list with it, and doUpdate sends it to updateFavorite
     * as the previous state.
     */
    private List<ModuleInfo> oldFavList =  new ArrayList<>();

    //待添加收藏应用列表（有卡片）
    private List<ModuleInfo> addFavCards = new ArrayList<>();

    //待删除收藏应用列表（有卡片）
    private List<ModuleInfo> delFavCards = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_v5_store_activity);
        ButterKnife.bind(this);
        moduleBean = ModuleBean.getInstance(this);
        moduleDao = ModuleDao.getInstance(this);
        afterView();
    }

    /**
     * Passed to both adapters and returned by the drag callback, so while it is true the favorites
     * can be reordered by long-press drag.
     */
    boolean edit = true;
    private void afterView(){

        favAppAdapter = new V5AppGridAdapter(this,2,edit);
        ((V5AppGridAdapter) favAppAdapter).setFillRow(true);
        GridLayoutManager favManager = new GridLayoutManager(this,COLUMN_NUM);
        favManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: an item reporting -1 or 6 gets 4 and fills a whole row, while a
                // reported 1 stays 1.
                int spanSize =favAppAdapter.getItemSpanSize(position);
                if(spanSize < 0 || spanSize > favManager.getSpanCount()){
                    spanSize = favManager.getSpanCount();
                }
                return spanSize;
            }
        });
        final V5AppStoreActivity activity = this;
        favAppAdapter.setOnItemClick((v, position, module) -> {

            // A non-card module gets display type 3 and leaves the favorites grid at once, and the
            // all-apps grid redraws its tile. A card favorite is only removed after confirmation
            // in cardHandlerDel. cardHandlerDel still runs for non-cards, so a card add queued for
            // the module is dropped.
            if(v.getId() == R.id.del_iv){
                //如果不是卡片，可以直接移到未收藏应用列表
                if(!module.isFavCard() && activity.favAppAdapter.getData().contains(module)){
                    module.setDisplayType(3);
                    activity.favAppAdapter.getData().remove(position);
                    activity.favAppAdapter.notifyDataSetChanged();
                    activity.allAppAdapter.notifyItemChanged(module);
                }
                cardHandlerDel(module,position);
            }
        });
        favList.setLayoutManager(favManager);
        favList.setAdapter(favAppAdapter);
        favList.setNestedScrollingEnabled(false);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(favAppAdapter){
            @Override
            public boolean isLongPressDragEnabled() {
                return edit;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Null items, such as the padding slots, get no drag or swipe flags and cannot be
                // moved.
                if(favAppAdapter.getItem(viewHolder.getAdapterPosition()) == null){
                    return makeMovementFlags(0, 0);
                }

                return super.getMovementFlags(recyclerView, viewHolder);
            }

        };
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(favList);

        allAppAdapter = new V5AppGridAdapter(this,1,edit);
        GridLayoutManager allManager = new GridLayoutManager(this,COLUMN_NUM);
        allManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize =allAppAdapter.getItemSpanSize(position);
                if(spanSize < 0 || spanSize > allManager.getSpanCount()){
                    spanSize = allManager.getSpanCount();
                }
                return spanSize;
            }
        });
        allAppAdapter.setOnItemClick((v, position, module) -> {
            // The contains check keeps a module from being added twice; cardHandlerOnAdd still
            // runs, so a card delete queued for it is cancelled.
            if(v.getId() == R.id.add_iv) {
                //当前应用未收藏
                if (!activity.favAppAdapter.getData().contains(module)) {
                    module.setDisplayType(2);
                    activity.favAppAdapter.getData().add(module);
                    // The list pads its last row with empty slots, so the whole list is redrawn.
                    activity.favAppAdapter.notifyDataSetChanged();
                    activity.allAppAdapter.notifyItemChanged(module);
                }

                cardHandlerOnAdd(module);
            }
        });
        allList.setLayoutManager(allManager);
        allList.setAdapter(allAppAdapter);
        allList.setNestedScrollingEnabled(false);

        // With no edits, cancel just closes; otherwise the user picks between saving and
        // discarding.
        cancel.setOnClickListener(v -> {
            if(!isDiff()){
                finish();
            }else{
                cancelTips();
            }
        });

        // throttleFirst ignores further taps within one second, so quick repeated taps start only
        // one save.
        RxView.clicks(ok).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    doUpdate();
                }, MLog::e);

        // The loading dialog is hidden in onEvent. The lists stay empty until RefreshModuleEvent
        // arrives after getWidgets(), which posts it at once while a download runs: the screen
        // registers for it here, before onStart.
        showLoading();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //更新应用数据
        moduleBean.getWidgets();

    }

    /**
     * 触发器提醒：
     * 删除收藏应用（有卡片）
     */
    private void cardHandlerDel(final ModuleInfo module, final int pos){

        // Deleting a module drops any card add queued for it earlier, so adding and then deleting
        // leaves no card request.
        if(addFavCards.contains(module)){
            addFavCards.remove(module);
        }
        // Card favorites are removed only when the user confirms; the removal uses pos as it was
        // at tap time.
        if(module.isFavCard()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_card_del_binding_tips)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delFavCards.add(module);

                            if(favAppAdapter.getData().contains(module)){
                                module.setDisplayType(3);
                                favAppAdapter.getData().remove(pos);
                                favAppAdapter.notifyDataSetChanged();
                                allAppAdapter.notifyItemChanged(module);
                            }

                        }
                    }).setNegativeButton(com.branoro.wrap.R.string.cancel, null);

            McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());


        }
    }


    /**
     * 触发器提醒：
     * 添加收藏应用
     */
    private void cardHandlerOnAdd(final ModuleInfo module) {

        // Adding a module back cancels a card delete queued for it, so deleting and then adding
        // sends no card request.
        if(delFavCards.contains(module)){
            delFavCards.remove(module);
        }

        // The offer appears only for modules that can show a card but are not yet card favorites;
        // choosing "not now" keeps the app as a favorite without queueing a card.
        if(!module.isFavCard() && module.isShowCard()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_card_add_app_sharing_tips)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addFavCards.add(module);
                        }
                    }).setNegativeButton(R.string.p_app_card_add_not_now, null);

            McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event){
        // After hiding the dialog, both grids are rebuilt from the local module table.
        hideTipsDialog();

        //刷新数据
        handleAppData();
    }

    /**
     * Save runs doUpdate; cancel discards the edits and closes the screen.
     */
    private void cancelTips(){
        final V5AppStoreActivity activity = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.p_app_warm_tips)
                .setMessage(R.string.p_app_workplace_delete_tips)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                   doUpdate();
                }).setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
                    activity.finish();
                });

        McDialogFragment.newInstance(builder.create()).show(getSupportFragmentManager());

    }

    private void doUpdate(){
        if(!isDiff()){
            finish();
        }
        // On success the widget data is fetched again and the screen closes; on failure the error
        // is logged, and showToast answers true for every error.
        MapObserver<Result> observer = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                MLog.d("updateSort: " + result.toString());
                ModuleBean.getInstance(MapSDK.getContext()).getWidgets();
                finish();
            }

            @Override
            public void onFailed(Throwable throwable) {
                MLog.e(throwable);
            }

            @Override
            public boolean showToast(Throwable throwable) {
                return true;
            }
        };

        final V5AppStoreActivity activity = this;
        // Sends the edited favorites from favAppAdapter.getModules() together with the snapshot;
        // loading shows on subscribe and hides when the stream ends, and bindToLifecycle ties the
        // stream to the activity.
        ModuleBean.getInstance(this).updateFavorite(favAppAdapter.getModules(), oldFavList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> activity.showLoading())
                .doOnTerminate(() -> {
                    activity.hideTipsDialog();
                })
                .compose(bindToLifecycle())
                .concatMap(result -> {
                    List<Observable<Result>> observableList = new ArrayList<>();
                    if (!activity.delFavCards.isEmpty()) {
                        String[] delIds = new String[activity.delFavCards.size()];
                        for (int i = 0; i < activity.delFavCards.size(); i++) {
                            delIds[i] = activity.delFavCards.get(i).getWidgetId() + "";
                        }
                        Observable<Result> delObsertverable = MapSDK.provideMapRestClient(activity).delFavCard(delIds);
                        observableList.add(delObsertverable);
                    }

                    if (!activity.addFavCards.isEmpty()) {
                        String[] addIds = new String[activity.addFavCards.size()];
                        for (int i = 0; i < activity.addFavCards.size(); i++) {
                            addIds[i] = activity.addFavCards.get(i).getWidgetId() + "";
                        }
                        Observable<Result> addObsertverable = MapSDK.provideMapRestClient(activity).addFavCard(addIds);
                        observableList.add(addObsertverable);
                    }

                    if (observableList.isEmpty()) {
                        return Observable.just(result);
                    }
                    return Observable.zip(observableList, new Function<Object[], Result>() {
                        @Override
                        public Result apply(@NonNull Object[] objects) throws Exception {
                            return (Result) objects[0];
                        }
                    });

                }).subscribe(observer);

    }

    /**
     * Counts as changed when the sizes differ or any position holds a different object, compared
     * by reference. Example: old [A,B] and new [B,A] already differ at index 0.
     */
    private boolean isDiff() {
        List<ModuleInfo> newFavList = favAppAdapter.getModules();
        if(newFavList.size() != oldFavList.size()){
            return true;
        }else{
            for(int i = 0;i < newFavList.size();i ++){
                if(newFavList.get(i) != oldFavList.get(i)){
                    return true;
                }
            }
        }
        return false;
    }

    private void handleAppData() {
        final V5AppStoreActivity activity = this;
        // The database query and any category headers run on an IO thread; only refreshView runs
        // on the main thread.
        Flowable.fromCallable(new Callable<List<ModuleInfo>>() {
            @Override
            public List<ModuleInfo> call() throws Exception {
                return moduleDao.queryForEffective();
            }
        }).subscribeOn(Schedulers.io())
                .compose(activity.<List<ModuleInfo>>bindToLifecycle())
                .map(moduleInfos -> {
                    // 设置分组
                    if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
                        // 如果是按照类别进行分类展示,给添加标题头,否则不用
                        addHeader(moduleInfos);
                    }
                    return moduleInfos;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfos -> {
                    activity.refreshView(moduleInfos);
                }, MLog::e);
    }

    private void refreshView(List<ModuleInfo> moduleInfos){

        // Both lists take the same non-header favorites. cloneFavList becomes the editable adapter
        // data, with a title header at index 0; oldFavList stays as the unedited baseline.
        List<ModuleInfo> cloneFavList = new ArrayList<>();
        oldFavList.clear();
        for(ModuleInfo moduleInfo : moduleInfos){
            //收藏列表
            if(moduleInfo.isFavorite() && !(moduleInfo instanceof ModuleHeader)) {
                cloneFavList.add(moduleInfo);
                oldFavList.add(moduleInfo);
            }

        }

        Collections.sort(cloneFavList, new Comparator<ModuleInfo>() {
            @Override
            public int compare(ModuleInfo o1, ModuleInfo o2) {
                // Sorts by seq descending, so seq 5 comes before seq 3.
                return o2.getSeq() - o1.getSeq();
            }
        });


        Collections.sort(oldFavList, new Comparator<ModuleInfo>() {
            @Override
            public int compare(ModuleInfo o1, ModuleInfo o2) {
                return o2.getSeq() - o1.getSeq();
            }
        });

        cloneFavList.add(0,new ModuleHeader(getString(R.string.p_app_workplace_fav_title), getString(R.string.p_app_workplace_drag_tips)));
        favAppAdapter.setData(cloneFavList);
        // The all-apps grid gets the full list, including favorites and any category headers from
        // addHeader.
        allAppAdapter.setData(moduleInfos);
    }

    /**
     * 给modules添加标题
     */
    private void addHeader(List<ModuleInfo> modules) {

        // Maps each category name to its seq; if reading categories throws SQLException the map
        // stays empty and every category compares as 0.
        Map<String, Integer> seqMap = new HashMap<>();

        try {
            List<CategoryInfo> categoryInfos = moduleBean.category();
            for (CategoryInfo categoryInfo : categoryInfos) {
                seqMap.put(categoryInfo.getName(), categoryInfo.getSeq());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        Collections.sort(modules, new Comparator<ModuleInfo>() {

            @Override
            public int compare(ModuleInfo lhs, ModuleInfo rhs) {
                // Within one category, modules go by ascending getSeqShopping; across categories
                // they go by category seq, and a category missing from the map counts as 0.
                if (TextUtils.equals(lhs.getCategoryName(), rhs.getCategoryName())) {
                    return lhs.getSeqShopping() - rhs.getSeqShopping();
                } else {
                    Integer lValue = seqMap.get(lhs.getCategoryName());
                    Integer rValue = seqMap.get(rhs.getCategoryName());
                    if (lValue == null) {
                        lValue = 0;
                    }

                    if(rValue == null){
                        rValue = 0;
                    }
                    return lValue - rValue;
                }
            }
        });

        // Inserts a header before each run of one category: [A(X), B(X), C(Y)] becomes [H(X), A,
        // B, H(Y), C]. After an insert at i the loop moves to i+1, the module that caused the
        // header, so it is not headed twice.
        String category = null;
        for (int i = 0; i < modules.size(); i++) {
            ModuleInfo moduleInfo = modules.get(i);
            if (!TextUtils.equals(moduleInfo.getCategoryName(), category)) {
                category = moduleInfo.getCategoryName();
                modules.add(i, new ModuleHeader(category));

            }

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with unsaved edits opens the save-or-discard dialog and consumes the key; otherwise
        // default handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(isDiff()) {
                cancelTips();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }
}
