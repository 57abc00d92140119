/*
 * Connects SendMessageActivity to its layout: it assigns the message_content field and attaches
 * click listeners that call clickSend on message_send and clickMessage on message_layout. It keeps
 * both clicked views so that unbind can remove their listeners and clear the field, breaking the
 * references back to the activity. unbind may run only once.
 */
package com.branoro.luckymoney.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.luckymoney.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View messageSendView;
  private View messageLayoutView;

  @UiThread
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    // With no source given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.message_send, "method 'clickSend'");
    messageSendView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on send
    // do not call clickSend more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'clickMessage'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_content = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    messageSendView.setOnClickListener(null);
    messageSendView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
  }
}
