/*
 * Binds the richText field of a RichTextHolder to a RichTextView inside the cell view, and clears
 * it on unbind. The binding keeps the holder only until unbind runs.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.RichTextView;
import com.saicmotor.eapp.R;

public class V5ChatCellHolder$RichTextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RichTextHolder target;

  @UiThread
  public V5ChatCellHolder$RichTextHolder_ViewBinding(V5ChatCellHolder.RichTextHolder target,
      View source) {
    this.target = target;

    // The found view must be a RichTextView or a subclass of it, otherwise the cast inside the
    // lookup fails with an exception naming field 'richText'.
    target.richText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richText'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatCellHolder.RichTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richText = null;
  }
}
