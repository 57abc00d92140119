/*
 * Binds a share-grid item's icon and name views to its view holder and later clears them. The
 * constructor looks up both views in the item view by id and fails if either is missing or of the
 * wrong type. unbind nulls both fields and can run only once per binding.
 */
package com.branoro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.live.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class McShareDialogFragment$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private McShareDialogFragment.TypeAdapter.ViewHolder target;

  @UiThread
  public McShareDialogFragment$TypeAdapter$ViewHolder_ViewBinding(McShareDialogFragment.TypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McShareDialogFragment.TypeAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
