/*
 * Base for a card that builds a View from a ModuleInfo. Subclasses fill contentView in renderView
 * and report through the render callback, and the manager supplies the activity context. onDestroy
 * drops the manager and the view and sets isDestory, so getContext returns null from then on.
 * Cards sort by their data's card sequence, highest first, then by widget id.
 */
package com.drarezo.app.card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.model.ModuleInfo;

public abstract class WPlaceCardView implements Comparable<WPlaceCardView> {
    protected View contentView;
    protected ModuleInfo cardData;
    protected CardViewRenderCallBack cardViewCallBack;
    protected CardViewManager manager;
    /**
     * Set by onDestroy and never cleared in this class.
     */
    protected boolean isDestory;

    public WPlaceCardView(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        this.cardData = cardData;
        this.cardViewCallBack = cardViewCallBack;
        this.manager = manager;
    }


    public abstract void renderView();

    public void onDestroy() {
        this.manager=null;
        this.contentView = null;
        isDestory = true;

    }

    public String getCardId() {
        // Returns an empty string rather than null when there is no data, so comparisons such as
        // TextUtils.equals against a module id find no match.
        if (cardData == null) return "";
        return cardData.getIdentifier();
    }

    public void setCardData(ModuleInfo cardData) {
        this.cardData = cardData;
    }

    public ModuleInfo getCardData() {
        return cardData;
    }

    public View getContentView() {
        return contentView;
    }

    @Nullable
    public McBaseActivity getContext() {
        // Null once onDestroy has cleared the manager.
        if (this.manager == null) return null;
        return manager.getContext();
    }

    public boolean visible() {
        return true;
    }

    /**
     * The order is descending. With seq 5 on another and seq 2 on this, 5 - 2 = 3 > 0, so this
     * card sorts after another. Equal sequences fall back to widget id, also descending. If either
     * card has no data, the pair counts as equal.
     */
    @Override
    public int compareTo(@NonNull WPlaceCardView another) {
        if (this.getCardData() != null && another.getCardData() != null) {
            int value = another.getCardData().getCardSeq() - this.getCardData().getCardSeq();
            if (value == 0) {
                return (int) (another.getCardData().getWidgetId() - this.getCardData().getWidgetId());
            }
            return value;
        } else {
            return 0;
        }
    }

    public boolean isDelete() {
        return false;
    }
}
