/*
 * Fills WPlaceBannerCard's banner view, its layout and the guide-dot container from the inflated
 * layout, and clears them again on unbind.
 */
package com.drarezo.app.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;

public class WPlaceBannerCard_ViewBinding implements Unbinder {
  private WPlaceBannerCard target;

  @UiThread
  public WPlaceBannerCard_ViewBinding(WPlaceBannerCard target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type for bv_main or
    // ll_bv_guide, throws with the field name in the message.
    target.bv_main = Utils.findRequiredViewAsType(source, R.id.bv_main, "field 'bv_main'", BannerViewOne.class);
    target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.ll_bv_guide = Utils.findRequiredViewAsType(source, R.id.ll_bv_guide, "field 'll_bv_guide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WPlaceBannerCard target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bv_main = null;
    target.banner_layout = null;
    target.ll_bv_guide = null;
  }
}
