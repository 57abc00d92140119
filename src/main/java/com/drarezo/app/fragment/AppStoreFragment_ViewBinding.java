/*
 * Binds AppStoreFragment's refresh layout and empty view from the given root, requiring both, and
 * clears them on unbind. The RecyclerView is not bound here, because the fragment takes it from
 * the refresh layout. The imported R resolves the refresh layout id, while emptyLayout's id comes
 * from a different R class.
 */
package com.drarezo.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.wrap.R;

public class AppStoreFragment_ViewBinding implements Unbinder {
  private AppStoreFragment target;

  @UiThread
  public AppStoreFragment_ViewBinding(AppStoreFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullToRefreshRecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, com.lemon.live.R.id.empty_layout, "field 'emptyLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    AppStoreFragment target = this.target;
    // Unbinding twice throws; the target is released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
