/*
 * Caches the views of an app module tile, with an add icon beside the delete icon, and reacts to
 * drag callbacks. The tile turns light gray while selected and gets the list item selector
 * drawable back when cleared. All view lookups happen once in the constructor.
 */
package com.branoro.adapter.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.widget.RoundRectProgressView;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;

public class V5AppModuleHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    public TextView num_tv;
    public ImageView icon_iv;
    public TextView name_tv;
    public ImageView del_iv;
    public ImageView add_iv;
    public RoundRectProgressView progress_bar;
    public ImageView update_iv;
    public View need_download;

    public V5AppModuleHolder(View itemView) {
        super(itemView);
        num_tv = itemView.findViewById(R.id.num_tv);
        icon_iv = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
        name_tv = itemView.findViewById(com.branoro.wrap.R.id.name_tv);
        del_iv = itemView.findViewById(R.id.del_iv);
        add_iv = itemView.findViewById(R.id.add_iv);
        progress_bar = itemView.findViewById(R.id.progress_bar);
        update_iv = itemView.findViewById(R.id.update_iv);
        need_download = itemView.findViewById(R.id.need_download);
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Runs when the drag or swipe ends. Setting the resource drawable replaces the gray color set
     * in onItemSelected.
     */
    @Override
    public void onItemClear() {
        itemView.setBackgroundResource(com.lemon.live.R.drawable.selector_list_item);
    }
}
