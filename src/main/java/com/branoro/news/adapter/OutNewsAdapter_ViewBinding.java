/*
 * Loads the base_url string resource into OutNewsAdapter's base_url field; only a String is
 * assigned and no reference to the adapter is kept.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.branoro.news.R;

public class OutNewsAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public OutNewsAdapter_ViewBinding(OutNewsAdapter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OutNewsAdapter_ViewBinding(OutNewsAdapter target, Context context) {
    Resources res = context.getResources();
    target.base_url = res.getString(R.string.base_url);
  }

  /**
   * Empty because this binding holds no views or target reference to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
