/*
 * Fills a PlaceHolder's text field with the TextView found under the given cell view, and releases
 * it in unbind, which may be called only once per binding.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.branoro.wrap.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$PlaceHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.PlaceHolder target;

  @UiThread
  public V5ChatCellHolder$PlaceHolder_ViewBinding(V5ChatCellHolder.PlaceHolder target, View source) {
    this.target = target;

    // The lookup searches the whole view tree under source, not only its direct children, and
    // fails with an exception if the view is absent.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.PlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as spent, whatever happens to the holder afterwards.
    this.target = null;

    target.text = null;
  }
}
