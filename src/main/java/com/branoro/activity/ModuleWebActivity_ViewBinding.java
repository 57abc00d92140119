/*
 * Binds nine views of a ModuleWebActivity to its fields by resource id and releases them on
 * unbind. The one-argument constructor delegates to the two-argument one with the window's decor
 * view as the lookup root. The two-argument constructor does every lookup at once, and unbind
 * clears the same fields again.
 */
package com.branoro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class ModuleWebActivity_ViewBinding implements Unbinder {
  private ModuleWebActivity target;

  @UiThread
  public ModuleWebActivity_ViewBinding(ModuleWebActivity target) {
    // The decor view only holds these views once the activity's content view is set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleWebActivity_ViewBinding(ModuleWebActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // class, so construction fails rather than leaving a null field.
    target.loadingTipsText = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTipsText'", TextView.class);
    // The ids come from three different R classes, so container and icon_iv resolve against
    // resources of other modules.
    target.container = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.container, "field 'container'", RelativeLayout.class);
    target.goBackButton = Utils.findRequiredViewAsType(source, R.id.goback_iv, "field 'goBackButton'", ImageView.class);
    target.drag_layout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", CoordinatorLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // These two are bound as plain View with no type check, so any view class with that id is
    // accepted.
    target.errorLayout = Utils.findRequiredView(source, R.id.error, "field 'errorLayout'");
    target.update_module_panel = Utils.findRequiredView(source, R.id.update_module_panel, "field 'update_module_panel'");
    target.process_tv = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'process_tv'", TextView.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.icon_iv, "field 'icon_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleWebActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTipsText = null;
    target.container = null;
    target.goBackButton = null;
    target.drag_layout = null;
    target.progress_bar = null;
    target.errorLayout = null;
    target.update_module_panel = null;
    target.process_tv = null;
    target.icon_iv = null;
  }
}
