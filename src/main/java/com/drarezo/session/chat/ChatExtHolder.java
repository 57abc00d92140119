/*
 * Holds the label and icon views of one panel cell, looked up by id once when the cell is created
 * so that each later bind reuses them.
 */
package com.drarezo.session.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

class ChatExtHolder extends RecyclerView.ViewHolder {
    TextView addItem;
    ImageView icon;
    ChatExtHolder(View itemView) {
        super(itemView);
        this.addItem = itemView.findViewById(R.id.tv_chat_add_item);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
