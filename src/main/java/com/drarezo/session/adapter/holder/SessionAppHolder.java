/*
 * Holds the icon and name views of an app tile and changes the tile's background during item touch
 * handling. The background turns light gray when the item is selected, and the list item selector
 * drawable comes back when it is cleared.
 */
package com.drarezo.session.adapter.holder;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;
import com.branoro.wrap.R;

/**
 * 应用图标和名称的 holder
 */
public class SessionAppHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    public AppCompatImageView icon_iv;
    public TextView name_tv;

    public SessionAppHolder(View itemView) {
        super(itemView);
        icon_iv = itemView.findViewById(R.id.icon_iv);
        name_tv = itemView.findViewById(R.id.name_tv);
    }


    @Override
    public void onItemSelected() {
        // A flat color replaces the selector background, so onItemClear has to put the selector
        // back.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Restores the selector background that onItemSelected replaced with a flat color.
        itemView.setBackgroundResource(com.lemon.live.R.drawable.selector_list_item);
    }
}
