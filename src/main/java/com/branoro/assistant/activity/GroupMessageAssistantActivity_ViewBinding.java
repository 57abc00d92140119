/*
 * Connects GroupMessageAssistantActivity's annotated fields to views and strings. The constructor
 * finds required views inside a source view, wires a debouncing click listener to
 * clickCreateGroupMessage, and loads two strings from resources. unbind clears the view fields and
 * the listener. A second call to unbind throws IllegalStateException.
 */
package com.branoro.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.assistant.R;

public class GroupMessageAssistantActivity_ViewBinding implements Unbinder {
  private GroupMessageAssistantActivity target;

  private View createGroupMessageView;

  @UiThread
  public GroupMessageAssistantActivity_ViewBinding(GroupMessageAssistantActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMessageAssistantActivity_ViewBinding(final GroupMessageAssistantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, naming the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.create_group_message, "field 'create_group_message' and method 'clickCreateGroupMessage'");
    target.create_group_message = view;
    // Kept so unbind can detach the click listener after the target's field is set to null.
    createGroupMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreateGroupMessage();
      }
    });
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.layout_assistant_container = Utils.findRequiredView(source, R.id.layout_assistant_container, "field 'layout_assistant_container'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.group_send_assistant = res.getString(R.string.group_send_assistant);
    target.group_assistant_no_more_data = res.getString(R.string.group_assistant_no_more_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMessageAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create_group_message = null;
    target.pull_to_refresh = null;
    target.layout_assistant_container = null;

    createGroupMessageView.setOnClickListener(null);
    createGroupMessageView = null;
  }
}
