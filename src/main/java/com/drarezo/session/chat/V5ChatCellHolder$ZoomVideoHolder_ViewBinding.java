/*
 * Binds a ZoomVideoHolder's two side images, its message text and the right-hand image layout from
 * a cell view, and clears all four in unbind. Each lookup throws on a missing or mistyped view, so
 * after the constructor returns every field is set. After unbind every field is null, and a
 * further unbind throws.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class V5ChatCellHolder$ZoomVideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ZoomVideoHolder target;

  @UiThread
  public V5ChatCellHolder$ZoomVideoHolder_ViewBinding(V5ChatCellHolder.ZoomVideoHolder target,
      View source) {
    this.target = target;

    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    // message is the only field whose id comes from a separately qualified R class; the other
    // three use the imported one.
    target.message = Utils.findRequiredViewAsType(source, com.lemon.live.R.id.message, "field 'message'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    // The layout is cast to LinearLayout, so a different ViewGroup with this id fails the lookup.
    target.view_chat_image_right_layout = Utils.findRequiredViewAsType(source, R.id.view_chat_image_right_layout, "field 'view_chat_image_right_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.ZoomVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws and never repeats the field clearing
    // below.
    this.target = null;

    target.left_img = null;
    target.message = null;
    target.right_img = null;
    target.view_chat_image_right_layout = null;
  }
}
