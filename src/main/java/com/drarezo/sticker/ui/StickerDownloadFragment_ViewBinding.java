/*
 * Sets StickerDownloadFragment's three view fields from views found by id in the inflated layout,
 * and clears them on unbind. Each lookup throws if the view is missing or is of the wrong type.
 */
package com.drarezo.sticker.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.R;

public class StickerDownloadFragment_ViewBinding implements Unbinder {
  private StickerDownloadFragment target;

  @UiThread
  public StickerDownloadFragment_ViewBinding(StickerDownloadFragment target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.text1, "field 'packageName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", StickerProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerDownloadFragment target = this.target;
    // A second unbind throws. The target is dropped before the fields are nulled, which is what
    // lets this check catch the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.packageName = null;
    target.progressBar = null;
  }
}
