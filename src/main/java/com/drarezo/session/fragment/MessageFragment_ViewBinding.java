package com.drarezo.session.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

/**
 * Binds and clears the view fields of MessageFragment; each view must exist in the layout or
 * binding fails.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredView fails with a message naming the field if the id is absent or of the wrong
    // type.
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_msg_only, "field 'titleTV'", TextView.class);
    target.imStateTV = Utils.findRequiredViewAsType(source, R.id.im_state_tv, "field 'imStateTV'", TextView.class);
    target.btn_triangle = Utils.findRequiredView(source, R.id.btn_triangle, "field 'btn_triangle'");
    target.sessionTitleLayout = Utils.findRequiredViewAsType(source, R.id.session_title_layout, "field 'sessionTitleLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.title_layout, "field 'titleLayout'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail before touching the fragment.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be freed while the fragment itself
    // lives on.
    target.btn_add = null;
    target.titleTV = null;
    target.imStateTV = null;
    target.btn_triangle = null;
    target.sessionTitleLayout = null;
    target.titleLayout = null;
    target.ivHead = null;
  }
}
