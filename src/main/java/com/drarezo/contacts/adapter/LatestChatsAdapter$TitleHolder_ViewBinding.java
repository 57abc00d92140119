/*
 * Binds a TitleHolder's title text and arrow view from the header row's root view, and sets both
 * to null on unbind so the holder no longer refers to them.
 */
package com.drarezo.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class LatestChatsAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LatestChatsAdapter.TitleHolder target;

  @UiThread
  public LatestChatsAdapter$TitleHolder_ViewBinding(LatestChatsAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestChatsAdapter.TitleHolder target = this.target;
    // Clearing target first means unbind works only once: any later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}
