/*
 * Binds GroupMessageHistoryActivity's list view and three resource strings in the constructor,
 * taking views from a source view or from the window's decor view. unbind clears only the view
 * field and leaves the strings. A second call to unbind throws IllegalStateException.
 */
package com.branoro.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.assistant.R;

public class GroupMessageHistoryActivity_ViewBinding implements Unbinder {
  private GroupMessageHistoryActivity target;

  @UiThread
  public GroupMessageHistoryActivity_ViewBinding(GroupMessageHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMessageHistoryActivity_ViewBinding(GroupMessageHistoryActivity target,
      View source) {
    this.target = target;

    // Fails with the quoted field description if the layout has no pull_to_refresh view or if that
    // view is not a PullToRefreshListView.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.groupSendAssistant = res.getString(R.string.group_send_assistant);
    target.createGroupSend = res.getString(R.string.create_group_send);
    target.group_assistant_no_more_data = res.getString(R.string.group_assistant_no_more_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMessageHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeat unbind hit the check above.
    this.target = null;

    target.pull_to_refresh = null;
  }
}
