/*
 * Placeholder card that inflates a fixed empty layout the full display width and 260 dp high.
 */
package com.drarezo.app.card;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.branoro.commonui.util.ScreenUtil;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.ModuleInfo;

public class WPlaceEmptyCard extends WPlaceCardView {

    public WPlaceEmptyCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
    }

    @Override
    public void renderView() {
        // Inflation and the success callback happen on the first call only; later calls do
        // nothing. manager is read directly here, so this must run before onDestroy.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_card_edit_empty, null);
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.getDisplayWidth(manager.getContext()), ScreenUtil.dip2px(manager.getContext(), 260)));
            cardViewCallBack.onRenderSuccess(this);
        }
    }
}
