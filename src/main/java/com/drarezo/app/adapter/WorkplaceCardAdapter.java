/*
 * Keeps card views built from ModuleInfo entries and shows each one inside a plain FrameLayout row
 * of a RecyclerView. setData matches incoming modules to existing cards by identifier and creates
 * a card of the matching kind for new identifiers. It then destroys cards whose identifiers are
 * gone, sorts the list and refreshes. Cards render asynchronously and report back through one
 * shared callback, which refreshes, drops or re-inserts the card's row depending on whether the
 * card is visible. The callback does nothing until the subclass's getRecyclerView returns a view,
 * and detaching from the RecyclerView destroys and clears every card.
 */
package com.drarezo.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceAppCard;
import com.drarezo.app.card.WPlaceBannerCard;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.app.card.WPlaceEmptyCard;
import com.drarezo.app.card.WeexCard;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class WorkplaceCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CardViewManager {
    /**
     * Card identifiers in first-seen order; a card's index here is its view type, so cards with
     * ids A, B, A get types 0, 1, 0.
     */
    private List<String> cardIds = new ArrayList<>();
    /**
     * Rows in display order; Collections.sort compiles on it, so WPlaceCardView is Comparable and
     * its ordering decides row positions.
     */
    private List<WPlaceCardView> cardViews = new ArrayList<>();

    /**
     * Passed to every card created in setData; it is how a card's finished render reaches the
     * list.
     */
    private CardViewRenderCallBack cardViewRenderCallBack = new CardViewRenderCallBack() {
        @Override
        public void onRenderSuccess(final WPlaceCardView cardView) {
            try {
                // The index is taken now, but the row change is posted to the RecyclerView's
                // message queue so the notify runs on its thread after the current pass.
                final int index = cardViews.indexOf(cardView);
                if (getRecyclerView() != null) {
                    if (index != -1) {
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Visibility is checked when the posted task runs; a card that
                                    // went invisible is looked up again because the list may have
                                    // changed since the post.
                                    if (cardView.visible()) {
                                        notifyItemChanged(index);
                                    } else {
                                        int removedIndex = cardViews.indexOf(cardView);
                                        if (removedIndex != -1) {
                                            cardViews.remove(cardView);
                                            notifyItemRemoved(removedIndex);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A card no longer in the list, for example one dropped earlier as
                        // invisible, is added back only if it is visible now. Its position is
                        // unknown until the sort, so the whole list is refreshed.
                        if (cardView.visible()) {
                            cardViews.add(cardView);
                            Collections.sort(cardViews);
                            notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRenderError(WPlaceCardView cardView, Throwable throwable) {

        }
    };

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is an empty full-width container, and the card's own view is attached in
        // onBindViewHolder; per-card view types keep rows of different cards in separate recycle
        // pools.
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WPlaceCardView cardView = cardViews.get(position);
        FrameLayout itemView = (FrameLayout) holder.itemView;
        // Rows are reused, so the previous card's view is cleared first; a deleted card leaves the
        // row empty.
        itemView.removeAllViews();
        if (!cardView.isDelete()) {
            if (cardView.getContentView() != null) {
                // A view can have only one parent, so the content view is detached from its old
                // row first; with no parent the cast call throws and the exception is ignored.
                try {
                    ((ViewGroup) (cardView.getContentView().getParent())).removeView(cardView.getContentView());
                } catch (Exception e) {

                }
                try {
                    itemView.addView(cardView.getContentView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No content view yet: rendering starts, and the render callback later refreshes
                // this position.
                cardView.renderView();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        WPlaceCardView cardView = cardViews.get(position);
        String identifier = cardView.getCardId();
        int i = cardIds.indexOf(identifier);
        if (i != -1) {
            return i;
        } else {
            cardIds.add(identifier);
            return cardIds.indexOf(identifier);
        }
    }

    /**
     * 更新数据
     *
     * @param data
     */

    public void setData(List<ModuleInfo> data) {
        // A null list empties the rows and refreshes without running the matching loop.
        if (data == null) {
            cardViews.clear();
            notifyDataSetChanged();
            return;
        }
        for (ModuleInfo moduleInfo : data) {
            // An existing card with the same identifier is kept and given the new module data, so
            // its rendered view survives.
            WPlaceCardView cardView = findCardView(moduleInfo);
            if (cardView != null) {
                cardView.setCardData(moduleInfo);
            } else {
                //这里需要识别card　ID，生成对应的卡片View
                if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.ad")) {
                    WPlaceBannerCard bannerCard = new WPlaceBannerCard(this, moduleInfo, cardViewRenderCallBack);
                    cardViews.add(bannerCard);
                } else if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.app")) {
                    WPlaceAppCard bannerCard = new WPlaceAppCard(this, moduleInfo, cardViewRenderCallBack);
                    cardViews.add(bannerCard);
                } else if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.empty")) {
                    WPlaceEmptyCard emptyCard = new WPlaceEmptyCard(this, moduleInfo, cardViewRenderCallBack);
                    cardViews.add(emptyCard);
                } else {
                    // Any other identifier becomes a WeexCard only if the module shows its card
                    // and its platform is not 5; otherwise no card is made for it.
                    if (moduleInfo.isShowCard() && moduleInfo.getPlatform() != 5) {
                        WeexCard weexCard = new WeexCard(this, moduleInfo, cardViewRenderCallBack);
                        cardViews.add(weexCard);
                    }
                }
            }
        }

        //遍历当前View列表，删除data里面不存在的card
        Iterator<WPlaceCardView> it = cardViews.iterator();
        while (it.hasNext()) {
            WPlaceCardView cardView = it.next();
            boolean exit = false;
            // Linear scan per card, so this pass costs cards × modules identifier comparisons.
            for (ModuleInfo moduleInfo : data) {
                if (TextUtils.equals(moduleInfo.getIdentifier(), cardView.getCardId())) {
                    exit = true;
                    break;
                }
            }
            if (!exit) {
                cardView.onDestroy();
                // Removal goes through the iterator so the loop over cardViews stays valid.
                it.remove();
            }
        }
        // Sorted once after all additions and removals, then fully refreshed because positions may
        // have shifted anywhere.
        Collections.sort(cardViews);
        notifyDataSetChanged();
    }

    /**
     * Returns the first card whose id equals the module identifier, or null for a null module or
     * no match.
     */
    private WPlaceCardView findCardView(ModuleInfo moduleInfo) {
        if (moduleInfo == null) {
            return null;
        }
        for (WPlaceCardView cardView : cardViews) {
            if (TextUtils.equals(cardView.getCardId(), moduleInfo.getIdentifier())) {
                return cardView;
            }
        }
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Every card is destroyed when the adapter leaves its RecyclerView, so a later setData
        // builds fresh cards.
        for (WPlaceCardView cardView : cardViews) {
            cardView.onDestroy();
        }
        cardViews.clear();
    }

    @Override
    public int getItemCount() {
        return cardViews.size();
    }

    public abstract RecyclerView getRecyclerView();

}
