/*
 * Connects the activity's four view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and each lookup is required, so
 * a missing id fails at binding time. unbind sets the fields to null, and a second call throws
 * IllegalStateException.
 */
package com.drarezo.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class V5AppStoreActivity_ViewBinding implements Unbinder {
  private V5AppStoreActivity target;

  @UiThread
  public V5AppStoreActivity_ViewBinding(V5AppStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V5AppStoreActivity_ViewBinding(V5AppStoreActivity target, View source) {
    this.target = target;

    target.favList = Utils.findRequiredViewAsType(source, R.id.fav_list, "field 'favList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
    // cancel is looked up by an id from the com.branoro.wrap resources; the other views use
    // com.branoro.connect ids.
    target.cancel = Utils.findRequiredView(source, com.branoro.wrap.R.id.cancel, "field 'cancel'");
    target.ok = Utils.findRequiredView(source, R.id.ok, "field 'ok'");
  }

  @Override
  @CallSuper
  public void unbind() {
    V5AppStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favList = null;
    target.allList = null;
    target.cancel = null;
    target.ok = null;
  }
}
