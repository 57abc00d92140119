/*
 * Wires a FoundWebFragment's view fields to views inside a given root view, and later clears them.
 * The constructor looks up each required view by resource id and stores it on the target. unbind
 * nulls those same fields and drops the target reference, so it works once per binding.
 */
package com.drarezo.found.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FoundWebFragment_ViewBinding implements Unbinder {
  private FoundWebFragment target;

  @UiThread
  public FoundWebFragment_ViewBinding(FoundWebFragment target, View source) {
    this.target = target;

    // If the id is missing from source or the view is not of the given class, this throws, and the
    // error names the field using the string.
    target.drag_layout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", RelativeLayout.class);
    target.loading_tv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loading_tv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.container, "field 'container'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // This lookup has no type argument, so the field receives a plain View with no cast.
    target.loadingLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.loading_layout, "field 'loadingLayout'");
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", MaterialProgressBar.class);
    target.mc_common_title_rl = Utils.findRequiredView(source, R.id.mc_common_title_rl, "field 'mc_common_title_rl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundWebFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drag_layout = null;
    target.loading_tv = null;
    target.container = null;
    target.progress_bar = null;
    target.loadingLayout = null;
    target.loadingPb = null;
    target.mc_common_title_rl = null;
  }
}
