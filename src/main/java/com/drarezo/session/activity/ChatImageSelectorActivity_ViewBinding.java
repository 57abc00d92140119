/*
 * Binds the chooser activity's three views by id. The one-argument constructor searches the
 * window's decor view, so setContentView must already have run. The two-argument constructor fails
 * if any required view is missing or has the wrong type. unbind nulls those fields and works only
 * once; a second call throws IllegalStateException.
 */
package com.drarezo.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public class ChatImageSelectorActivity_ViewBinding implements Unbinder {
  private ChatImageSelectorActivity target;

  @UiThread
  public ChatImageSelectorActivity_ViewBinding(ChatImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatImageSelectorActivity_ViewBinding(ChatImageSelectorActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.original_check = Utils.findRequiredViewAsType(source, R.id.original_check, "field 'original_check'", CheckBox.class);
    target.select_check = Utils.findRequiredViewAsType(source, R.id.select_check, "field 'select_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImageSelectorActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.original_check = null;
    target.select_check = null;
  }
}
