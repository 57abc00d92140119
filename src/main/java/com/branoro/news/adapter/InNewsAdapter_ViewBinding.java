/*
 * Sets InNewsAdapter's base_url from the base_url string resource; no views are looked up, so
 * unbind has nothing to clear.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.branoro.news.R;

public class InNewsAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public InNewsAdapter_ViewBinding(InNewsAdapter target, View source) {
    // Kept for callers that pass a View; it only takes that view's Context and delegates.
    this(target, source.getContext());
  }

  @UiThread
  public InNewsAdapter_ViewBinding(InNewsAdapter target, Context context) {
    Resources res = context.getResources();
    target.base_url = res.getString(R.string.base_url);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
