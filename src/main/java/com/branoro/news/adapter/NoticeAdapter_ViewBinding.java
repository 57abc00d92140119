/*
 * Sets NoticeAdapter's yesterday field from the yesterday string resource; the target is not
 * stored, so unbind is empty.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.branoro.news.R;

public class NoticeAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public NoticeAdapter_ViewBinding(NoticeAdapter target, View source) {
    // The View overload only supplies its Context to the constructor below, so both paths load the
    // same string.
    this(target, source.getContext());
  }

  @UiThread
  public NoticeAdapter_ViewBinding(NoticeAdapter target, Context context) {
    Resources res = context.getResources();
    target.yesterday = res.getString(R.string.yesterday);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
