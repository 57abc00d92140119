/*
 * Holds the single label view of a chat popup menu row, found by id once when the holder is
 * created so binding code can set the text without searching again.
 */
package com.drarezo.session.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;

public class ChatPopupMenuHolder extends RecyclerView.ViewHolder {
    public TextView menu_item_tv;

    public ChatPopupMenuHolder(@NonNull View itemView) {
        super(itemView);
        menu_item_tv = itemView.findViewById(R.id.menu_item_tv);
    }
}
