/*
 * Binds a VideoHolder's thumbnail image, progress button and size text from one cell view, and
 * clears them on unbind. Lookups run in field order, and each one throws if its view is missing or
 * of another type. unbind throws when called a second time.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;
import com.branoro.widget.VideoProgressButton;

public class V5ChatCellHolder$VideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.VideoHolder target;

  @UiThread
  public V5ChatCellHolder$VideoHolder_ViewBinding(V5ChatCellHolder.VideoHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // progressBtn must be a VideoProgressButton; the cast happens inside the lookup.
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progress_btn, "field 'progressBtn'", VideoProgressButton.class);
    // size takes its id from a separately qualified R class rather than the imported one.
    target.size = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.progressBtn = null;
    target.size = null;
  }
}
