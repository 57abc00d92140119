/*
 * Lets the user pick which module cards belong to their own card list and reorder them.
 * handlerData loads every module from ModuleDao on an IO thread. It splits the ones shown as cards
 * into myCards and notMyCards, sorts both, and records the starting order in oldCardIds. Two
 * WorkplaceCardEditAdapters, merged into one RecyclerView, show the lists. Add and delete clicks
 * move a ModuleInfo between the lists, and a drag handle reorders my cards. On back, hasChange
 * compares the current order with oldCardIds; if it differs, the screen sends addFavorite and
 * updateCards, refreshes widgets and finishes only on success.
 */
package com.drarezo.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.live.R;
import com.drarezo.app.adapter.WorkplaceCardEditAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SCardEditActivity extends McBaseActivity{

    /**
     * Assigned by ButterKnife.bind in onCreate and stays null before that call.
     */
    @BindView(R.id.content)
    RecyclerView content;

    /**
     * Widget ids of myCards in their sorted load order, the baseline that hasChange compares
     * against.
     */
    private List<Long> oldCardIds = new ArrayList<>();
    /**
     * Handed to myCardAdapter through setData; the click handlers change this list directly and
     * then push it again.
     */
    private List<ModuleInfo> myCards = new ArrayList<>();
    private List<ModuleInfo> notMyCards = new ArrayList<>();
    private WorkplaceCardEditAdapter notMyCardAdapter;//<应用>卡片
    private WorkplaceCardEditAdapter myCardAdapter;//<我的>卡片
    private MergeAdapter mergeAdapter;
    private ModuleDao moduleDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, so that R.id.content exists when it
        // is looked up.
        setContentView(com.branoro.connect.R.layout.p_app_card_edit);
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * handlerData runs last, so both adapters exist by the time its result calls refreshView.
     */
    private void afterView() {
        moduleDao = ModuleDao.getInstance(this);
        content.setLayoutManager(new LinearLayoutManager(this));
        myCardAdapter = new WorkplaceCardEditAdapter(com.branoro.connect.R.string.p_app_card_my_card_title);
        notMyCardAdapter = new WorkplaceCardEditAdapter(com.branoro.connect.R.string.p_app_card_not_my_card_title, com.branoro.connect.R.layout.p_card_edit_empty);
        // My cards come first in the merged list, so a row's position in notMyCardAdapter is its
        // merged position minus myCardAdapter.getItemCount().
        mergeAdapter = new MergeAdapter(myCardAdapter, notMyCardAdapter);
        content.setAdapter(mergeAdapter);
        // Built around myCardAdapter only, so drag moves act on the my-card section.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(myCardAdapter) {
            @Override
            public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
                boolean b = super.onMove(recyclerView, source, target);
                return b;
            }

            @Override
            public boolean canDropOver(final RecyclerView recyclerView, final RecyclerView.ViewHolder current, final RecyclerView.ViewHolder target) {
                return super.canDropOver(recyclerView, current, target);
            }

            @Override
            public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
                // Drag is offered only when getItem returns a card with a nonzero card status; a
                // null result or status 0 leaves both flags at 0.
                ModuleInfo moduleInfo = myCardAdapter.getItem(viewHolder.getAdapterPosition());
                int dragFlags = 0;
                int swipeFlags = 0;
                // 已开启的卡片才允许上下拖动
                if(moduleInfo != null && moduleInfo.getCardStatus() != 0){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            // Long-press drag is off, so a drag starts only when onDragStart calls startDrag from
            // the row's handle.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(content);
        WorkplaceCardEditAdapter.OnClickListener onClickListener = new WorkplaceCardEditAdapter.OnClickListener() {
            @Override
            public void onClickAdd(final ModuleInfo moduleInfo, WorkplaceCardEditAdapter.CardEditViewHolder viewHolder) {
                // Favorite or hidden cards move at once; any other card first needs a confirmation
                // dialog, and onBackPressed later sends it through addFavorite.
                if (moduleInfo.isFavorite() || moduleInfo.isHidden()) {
                    moduleInfo.setCardStatus(1);
                    notMyCards.remove(moduleInfo);
                    // Evaluated before myCards grows, so the offset is the size of the my-card
                    // section at the click. Example: with 4 my-card rows and a merged position of
                    // 6, row 2 of notMyCardAdapter is removed.
                    notMyCardAdapter.notifyItemRemoved(viewHolder.getAdapterPosition() - myCardAdapter.getItemCount());
                    myCards.add(moduleInfo);
                    myCardAdapter.setData(myCards);
                } else {
                    // Cancel does nothing; OK repeats the same move, with the position read again
                    // when the button is pressed.
                    McDialogFragment dialog = McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                            .setMessage(com.branoro.connect.R.string.p_app_card_add_tips)
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                            .setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    moduleInfo.setCardStatus(1);
                                    notMyCards.remove(moduleInfo);
                                    notMyCardAdapter.notifyItemRemoved(viewHolder.getAdapterPosition() - myCardAdapter.getItemCount());
                                    myCards.add(moduleInfo);
                                    myCardAdapter.setData(myCards);
                                }
                            })
                            .create());
                    dialog.show(getSupportFragmentManager());

                }


            }

            @Override
            public void onClickDelete(final ModuleInfo moduleInfo, WorkplaceCardEditAdapter.CardEditViewHolder viewHolder) {
                // Removal needs no confirmation, and the merged position is used directly because
                // my cards come first.
                moduleInfo.setCardStatus(0);
                myCards.remove(moduleInfo);
                myCardAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                // The card is appended at the end of notMyCards and is not sorted again until the
                // next load.
                notMyCards.add(moduleInfo);
                notMyCardAdapter.setData(notMyCards);
            }

            @Override
            public void onDragStart(final ModuleInfo moduleInfo, WorkplaceCardEditAdapter.CardEditViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onDragEnd(final ModuleInfo moduleInfo, WorkplaceCardEditAdapter.CardEditViewHolder viewHolder) {
            }
        };
        myCardAdapter.setOnClickListener(onClickListener);
        notMyCardAdapter.setOnClickListener(onClickListener);

        // Loads asynchronously; the adapters stay empty until the subscriber calls refreshView.
        handlerData();

        ModuleBean.getInstance(this).getWidgets();

    }

    /**
     * Clears both lists before querying, so a repeat call refills them instead of appending
     * duplicates.
     */
    private void handlerData() {
        myCards.clear();
        notMyCards.clear();
        //先按CardSeq倒序，相同再按WidgetId倒序排列
        final Comparator<ModuleInfo> comparator = (o1, o2) -> {
            try {
                final int desc = o2.getCardSeq() - o1.getCardSeq();
                if(desc == 0){
                    return (int) (o2.getWidgetId()-o1.getWidgetId());
                }
                return desc;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        };
        // The query and both list fills run on Schedulers.io(); only refreshView runs on the main
        // thread.
        Flowable.fromCallable(() -> {
            return moduleDao.queryAll();
        }).map(list -> {
                for (final ModuleInfo moduleInfo : list) {
                    // Only modules with isShowCard take part. Fav cards go to myCards and the rest
                    // go to notMyCards.
                    if (moduleInfo.isShowCard()) {
                        if (moduleInfo.isFavCard()) {
                            // A category card is kept only if moduleDao finds at least one module
                            // under its name; otherwise it lands in neither list.
                            if (moduleInfo.getIdentifier().startsWith("com.drarezo.native.widgetcategory_")) {
                                List<ModuleInfo> SubList = moduleDao.queryForCategoryName(moduleInfo.getName());
                                if (SubList != null && SubList.size() > 0) {
                                    myCards.add(moduleInfo);
                                }
                            } else {
                                myCards.add(moduleInfo);
                            }
                        } else {
                            notMyCards.add(moduleInfo);
                        }
                    }
                }
                return list;
            }).map(result -> {

                    // Sorting happens here, before the adapters receive the lists, so the first
                    // display is already ordered.
                    Collections.sort(myCards, comparator);
                    Collections.sort(notMyCards, comparator);
                    // Captured after sorting, so an unedited list matches oldCardIds position by
                    // position.
                    for (final ModuleInfo moduleInfo : myCards) {
                        oldCardIds.add(moduleInfo.getWidgetId());
                    }
                    return result;
                }
            ).subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
                refreshView();
            }, MLog::e);
    }

    private void refreshView() {
        myCardAdapter.setData(myCards);
        notMyCardAdapter.setData(notMyCards);
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.p_app_card_edit_title;
    }

    @Override
    public void onBackPressed() {
        // With no change, back behaves normally and nothing is sent.
        if (!hasChange()) {
            super.onBackPressed();
        }else{
            int size = myCards.size();
            String[] ids = new String[size];
            List<String> needAddFavorites = new ArrayList<>();
            for (int i= 0; i < myCards.size(); i++) {
                ModuleInfo cardInfo = myCards.get(i);
                // Element i is the widget id of the card at position i, so the request carries the
                // new order.
                ids[i] = cardInfo.getWidgetId()+"";
                // Cards that are neither favorite nor hidden must be added as favorites before the
                // order is saved.
                if(!cardInfo.isFavorite() && !cardInfo.isHidden()){
                    needAddFavorites.add(cardInfo.getIdentifier());
                }
            }
            List<Observable<Result>> list = new ArrayList<>();
            if(!needAddFavorites.isEmpty()){
                // Sent only when at least one card needs it; the Retry transformer wraps the call.
                list.add(MapSDK.provideMapRestClient(this).addFavorite(needAddFavorites.toArray(new String[0])).compose(new Retry<>()));
            }
            // Always requested and always added last, so the zip combiner below returns this
            // call's Result.
            Observable<Result> observable = MapSDK.provideMapRestClient(this).updateCards(ids).compose(new Retry<>());
            list.add(observable);
            MapObserver<Result> subscriber = new MapObserver<Result>() {

                @Override
                public void onSuccess(Result result) throws Exception {
                    // Widgets are fetched again, and the screen closes only after both calls
                    // succeed; on failure the user stays on the screen.
                    ModuleBean.getInstance(SCardEditActivity.this).getWidgets();
                    finish();
                }

                @Override
                public void onFailed(final Throwable e) {
                    MLog.e(e);
                }

                @Override
                public boolean showToast(final Throwable e) {
                    // Returning true lets MapObserver show its error toast.
                    return true;
                }
            };
            // zip waits for one emission from every call and keeps the last one. showLoading runs
            // on subscribe, and hideTipsDialog runs on success or error.
            Observable.zip(list, (objects) -> (Result) objects[objects.length-1]).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> { showLoading(); })
                .doOnTerminate(() -> { hideTipsDialog(); })
                .subscribe(subscriber);
        }
    }

    /**
     * Reports a change if the sizes differ or any position holds a different widget id. Example:
     * old [7, 3] against current [3, 7] returns true.
     */
    private boolean hasChange() {
        if(myCards.size() != oldCardIds.size()){
            return true;
        }
        int size = myCards.size();
        for(int i=0; i<size; i++){
            if(myCards.get(i).getWidgetId() != oldCardIds.get(i)){
                return true;
            }
        }
        return false;
    }
}
