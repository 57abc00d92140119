/*
 * Loads card-type modules from the local ModuleDao, splits them into the user's own cards and the
 * rest, and shows both in one RecyclerView through a MergeAdapter whose first section is
 * myCardAdapter. The shared click listener moves ModuleInfo objects between myCards and
 * notMyCards, and can start a drag that the ItemTouchHelper allows only for cards with a nonzero
 * status. handlerData snapshots the first order of my cards into oldCardIds. onBackPressed
 * compares the current order with that snapshot and, only when they differ, sends the new order to
 * the server and finishes once the request succeeds.
 */
package com.drarezo.app.activity;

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

public class CardEditActivity extends McBaseActivity {

    @BindView(R.id.content)
    RecyclerView content;

    private WorkplaceCardEditAdapter myCardAdapter;
    private WorkplaceCardEditAdapter notMyCardAdapter;
    private MergeAdapter mergeAdapter;
    /**
     * Widget ids of myCards in their loaded, sorted order; hasChange compares the edited list
     * against this snapshot.
     */
    private List<Long> oldCardIds = new ArrayList<>();

    private List<ModuleInfo> myCards = new ArrayList<>();
    private List<ModuleInfo> notMyCards = new ArrayList<>();
    private ModuleDao moduleDao;

    /**
     * Orders cards by descending card sequence, then by descending widget id; e.g. for o1 with
     * sequence 2 and o2 with sequence 5, o2 - o1 = 3 > 0, so the card with 5 comes first. Any
     * exception leaves 0, which treats the pair as equal.
     */
    private Comparator<ModuleInfo> comparator = (o1, o2) -> {
        int result = 0;
        try {
            result = o2.getCardSeq() - o1.getCardSeq();
            if (result == 0) {
                result = (int) (o2.getWidgetId() - o1.getWidgetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.p_app_card_edit);
        ButterKnife.bind(this);
        afterView();
    }

    private void afterView() {
        moduleDao = ModuleDao.getInstance(this);
        content.setLayoutManager(new LinearLayoutManager(this));

        myCardAdapter = new WorkplaceCardEditAdapter(com.branoro.connect.R.string.p_app_card_my_card_title);
        notMyCardAdapter = new WorkplaceCardEditAdapter(com.branoro.connect.R.string.p_app_card_not_my_card_title, com.branoro.connect.R.layout.p_card_edit_empty);
        mergeAdapter = new MergeAdapter(myCardAdapter, notMyCardAdapter);
        content.setAdapter(mergeAdapter);

        // Swiping and long-press dragging are both turned off, so a drag only begins when the
        // adapter's listener calls onDragStart.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(myCardAdapter) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return super.onMove(recyclerView, srcHolder, targetHolder);
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                return super.canDropOver(recyclerView, current, target);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                ModuleInfo workplaceCard = myCardAdapter.getItem(viewHolder.getAdapterPosition());
                int swipeFlags = 0;
                int dragFlags;
                // A missing item or a card with status 0, the value onClickDelete sets, gets no
                // drag flags and cannot be moved; other cards move only up and down.
                if (workplaceCard != null && workplaceCard.getCardStatus() != 0) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;//不需要滑动
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(content);

        WorkplaceCardEditAdapter.OnClickListener onClickListener = new WorkplaceCardEditAdapter.OnClickListener() {
            @Override
            public void onClickAdd(final ModuleInfo workplaceCard, final WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                // Favorite or hidden cards move straight into my cards; any other card needs
                // confirmation first, and onBackPressed later sends such cards through
                // addFavorite.
                if (workplaceCard.isFavorite() || workplaceCard.isHidden()) {
                    workplaceCard.setCardStatus(1);
                    notMyCards.remove(workplaceCard);
                    // The merged adapter position becomes a position inside notMyCardAdapter by
                    // subtracting the first section's item count; e.g. merged position 6 with 4
                    // items in myCardAdapter removes local position 2.
                    notMyCardAdapter.notifyItemRemoved(holder.getAdapterPosition() - myCardAdapter.getItemCount());
                    // The card is appended, so it lands at the end of my cards, and setData
                    // redraws that section.
                    myCards.add(workplaceCard);
                    myCardAdapter.setData(myCards);
                } else {
                    // The positive button repeats the same move; cancel leaves both lists
                    // untouched.
                    McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                            .setMessage(com.branoro.connect.R.string.p_app_card_add_tips)
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                            .setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    workplaceCard.setCardStatus(1);
                                    notMyCards.remove(workplaceCard);
                                    notMyCardAdapter.notifyItemRemoved(holder.getAdapterPosition() - myCardAdapter.getItemCount());
                                    myCards.add(workplaceCard);
                                    myCardAdapter.setData(myCards);
                                }
                            }).create()).show(getSupportFragmentManager());
                }
            }

            @Override
            public void onClickDelete(ModuleInfo workplaceCard, WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                // Status 0 also makes the card undraggable in getMovementFlags.
                workplaceCard.setCardStatus(0);
                myCards.remove(workplaceCard);
                // The merged position is used unchanged because my cards form the first section of
                // the MergeAdapter.
                myCardAdapter.notifyItemRemoved(holder.getAdapterPosition());
                // Removed cards go to the end of the other list and are not re-sorted.
                notMyCards.add(workplaceCard);
                notMyCardAdapter.setData(notMyCards);
            }

            @Override
            public void onDragStart(ModuleInfo workplaceCard, WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                itemTouchHelper.startDrag(holder);/*拖拽的时候启动拖拽*/
            }

            @Override
            public void onDragEnd(ModuleInfo workplaceCard, WorkplaceCardEditAdapter.CardEditViewHolder holder) {

            }
        };
        myCardAdapter.setOnClickListener(onClickListener);
        notMyCardAdapter.setOnClickListener(onClickListener);

        handlerData();
        ModuleBean.getInstance(this).getWidgets();
    }

    private void handlerData() {
        // Both lists are emptied before the query fills them.
        myCards.clear();
        notMyCards.clear();
        // The query, splitting and sorting run on the io scheduler; refreshView runs on the main
        // thread only after both map steps finish, errors are only logged, and the subscription is
        // tied to the activity lifecycle.
        Flowable.fromCallable(() -> moduleDao.queryAll())
                .map(result -> {
                    for (ModuleInfo item : result) {
                        // Only card items are kept; isFavCard decides which section each one
                        // starts in.
                        if (item.isShowCard()) {//卡片类型
                            if (item.isFavCard()) {//卡片展示
                                myCards.add(item);
                            } else {//卡片不展示
                                notMyCards.add(item);
                            }
                        }
                    }
                    return result;
                })
                .map(result -> {
                    Collections.sort(myCards, comparator);
                    Collections.sort(notMyCards, comparator);
                    // Recorded after sorting, so the snapshot matches the order first shown.
                    for (ModuleInfo item : myCards) {
                        oldCardIds.add(item.getWidgetId());
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> refreshView(), MLog::e);
    }

    private void refreshView() {
        myCardAdapter.setData(myCards);
        notMyCardAdapter.setData(notMyCards);
    }

    @Override
    public void onBackPressed() {
        // Leaving without edits sends no network request.
        if (!hasChange()) {
            super.onBackPressed();//未做任何改变直接退出
        } else {
            // Widget ids in myCards order, which updateCards sends as the new card order.
            String[] requests = new String[myCards.size()];
            List<String> identifiers = new ArrayList<>();
            for (int i = 0; i < myCards.size(); i++) {
                ModuleInfo widget = myCards.get(i);
                requests[i] = widget.getWidgetId() + "";
                // Cards that are neither favorite nor hidden, the ones that needed confirmation to
                // add, are collected so they can be favorited.
                if (!widget.isFavorite() && !widget.isHidden()) {
                    identifiers.add(widget.getIdentifier());
                }
            }

            List<Observable<? extends Result>> list = new ArrayList<>();
            // addFavorite is sent only when at least one such identifier exists, while updateCards
            // is always sent, so one or two requests run, each wrapped in Retry.
            if (!identifiers.isEmpty()) {
                list.add(MapSDK.provideMapRestClient(this)
                        .addFavorite(identifiers.toArray(new String[0]))
                        .compose(new Retry<>()));
            }
            list.add(MapSDK.provideMapRestClient(this)
                    .updateCards(requests)
                    .compose(new Retry<>()));
            // On success the widgets are fetched again and the activity closes; on failure the
            // error is logged and the user stays on the screen, and showToast returns true for
            // every error.
            MapObserver<Result> observer = new MapObserver<Result>() {
                @Override
                public void onSuccess(Result result) throws Exception {
                    ModuleBean.getInstance(CardEditActivity.this).getWidgets();
                    finish();
                }

                @Override
                public void onFailed(Throwable e) {
                    MLog.e(e);
                }

                @Override
                public boolean showToast(Throwable e) {
                    return true;
                }
            };
            // only the last request's result is passed on
            Observable.zip(list, objects -> (Result) objects[objects.length - 1])
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .doOnSubscribe(disposable -> showLoading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> hideTipsDialog())
                    .subscribe(observer);
        }
    }

    private boolean hasChange() {
        // A different size or a different widget id at any position counts as a change; e.g. old
        // [7, 3] against current [3, 7] returns true at index 0, while dragging back to [7, 3]
        // returns false.
        if (myCards.size() == oldCardIds.size()) {
            for (int i = 0, len = myCards.size(); i < len; i++) {
                if (myCards.get(i).getWidgetId() != oldCardIds.get(i)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.p_app_card_edit_title;
    }

}
