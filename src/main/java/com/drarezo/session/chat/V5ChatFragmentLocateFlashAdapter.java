/*
 * Binds chat cells as V5ChatAdapter does. If the bound message equals the fragment's locationMsg,
 * it schedules one delayed flash of that cell.
 */
package com.drarezo.session.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.session.utils.FlashUtil;

/**
 * Chat adapter bound to one fragment, which flashes the cell of the message the fragment was asked
 * to scroll to.
 */
class V5ChatFragmentLocateFlashAdapter extends V5ChatAdapter {
  /**
   * Shared with the fragment so the bind step can read and clear its locationMsg.
   */
  final V5ChatFragment fragment;

  V5ChatFragmentLocateFlashAdapter(V5ChatFragment fragment, McLifecycleProvider mcLifecycleProvider, ChatEnv chatEnv) {
    super(mcLifecycleProvider, chatEnv);
    this.fragment = fragment;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    // The message is matched with equals against the item at this position. The field is checked
    // again inside the delayed task because it may have been cleared by then.
    if (fragment.locationMsg != null && fragment.locationMsg.equals(getItem(position))) {
      // Runs once after half a second; clearing locationMsg afterwards stops later rebinds from
      // flashing the same cell again.
      holder.itemView.postDelayed(() -> {
        if (fragment.locationMsg != null) {
          new FlashUtil().chatCellFlash(holder);
          fragment.locationMsg = null;
        }
      }, 500);
    }
  }
}
