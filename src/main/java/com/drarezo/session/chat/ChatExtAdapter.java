/*
 * Feeds a fixed array of ChatExt entries into a RecyclerView, one cell per entry. Each cell is
 * inflated from chat_add_grid_item and shows the entry's label and icon, and taps go to a single
 * listener. The array is kept as given, so its order is display order.
 */
package com.drarezo.session.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.connect.R;

class ChatExtAdapter extends RecyclerView.Adapter<ChatExtHolder> {
    ChatExt[] array;
    OnItemClickListener mOnItemClickListener;

    ChatExtAdapter(ChatExt... array) {
        this.array = array;
    }

    @NonNull
    @Override
    public ChatExtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatExtHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_add_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatExtHolder holder, int position) {
        final ChatExt chatExt = array[position];
        holder.addItem.setText(chatExt.getNameRes());
        holder.icon.setImageResource(chatExt.getIconRes());

        // The listener field is read at click time, so a listener set after binding still receives
        // taps, and while it is null, taps are dropped.
        holder.itemView.setOnClickListener((v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(chatExt);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count equals the array length; an empty array shows an empty panel.
        return array.length;
    }

    /**
     * 设置RecyclerView中Item的监听器
     *
     * @param l 监听器
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    interface OnItemClickListener {
        void onItemClick(ChatExt message);
    }
}
