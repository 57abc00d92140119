/*
 * Connects ChatAddFragment's single view field to its layout and releases it again. The
 * constructor looks up the recycler by id and type in the inflated view and stores it on the
 * fragment. unbind clears both that field and the binding's own reference to the fragment.
 */
package com.drarezo.session.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class ChatAddFragment_ViewBinding implements Unbinder {
  private ChatAddFragment target;

  @UiThread
  public ChatAddFragment_ViewBinding(ChatAddFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent from the layout or the view is not a RecyclerView.
    target.chatAddList = Utils.findRequiredViewAsType(source, R.id.chat_add_recycler, "field 'chatAddList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatAddList = null;
  }
}
