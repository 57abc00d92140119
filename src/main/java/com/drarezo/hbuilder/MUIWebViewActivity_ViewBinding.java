/*
 * Binds MUIWebViewActivity's @BindView fields by looking up each view id in a source view, and
 * clears those fields again in unbind. The one-argument constructor uses the activity window's
 * decor view as the source, so it needs setContentView to have run first.
 */
package com.drarezo.hbuilder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class MUIWebViewActivity_ViewBinding implements Unbinder {
  private MUIWebViewActivity target;

  @UiThread
  public MUIWebViewActivity_ViewBinding(MUIWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUIWebViewActivity_ViewBinding(MUIWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is absent or of the
    // wrong type, instead of leaving a null field.
    target.webAppTitle = Utils.findRequiredViewAsType(source, R.id.web_app_title, "field 'webAppTitle'", TextView.class);
    target.webAppHeader = Utils.findRequiredViewAsType(source, R.id.web_app_header, "field 'webAppHeader'", RelativeLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.processTv = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'processTv'", TextView.class);
    target.updateModulePanel = Utils.findRequiredViewAsType(source, R.id.update_module_panel, "field 'updateModulePanel'", RelativeLayout.class);
    target.muiDialog = Utils.findRequiredViewAsType(source, R.id.mui_dialog, "field 'muiDialog'", RelativeLayout.class);
    target.containFrameLayout = Utils.findRequiredViewAsType(source, R.id.contain_frame_layout, "field 'containFrameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MUIWebViewActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.webAppTitle = null;
    target.webAppHeader = null;
    target.iconIv = null;
    target.processTv = null;
    target.updateModulePanel = null;
    target.muiDialog = null;
    target.containFrameLayout = null;
    target.toolbar = null;
  }
}
