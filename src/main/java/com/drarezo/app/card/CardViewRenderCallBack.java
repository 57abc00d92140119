/*
 * Lets a card tell its host whether rendering succeeded or failed.
 */
package com.drarezo.app.card;

public interface CardViewRenderCallBack {
    void onRenderSuccess(WPlaceCardView cardView);
    void onRenderError(WPlaceCardView cardView, Throwable throwable);
}
