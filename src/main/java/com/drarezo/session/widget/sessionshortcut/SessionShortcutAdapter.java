/*
 * Feeds a RecyclerView one row per shortcut type, in list order, each row showing the type's icon
 * and label. A tap on a row passes that row's type to the listener set with
 * setOnItemClickListener. The adapter keeps the list it was given and never changes it.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

import java.util.List;

/**
 * One row (icon and label) per shortcut type; a tap reports the row's type.
 */
public class SessionShortcutAdapter extends RecyclerView.Adapter<SessionShortcutAdapter.ViewHolder> {
    private final List<SessionShortcutType> types;
    private OnItemClickListener onItemClickListener;

    public SessionShortcutAdapter(List<SessionShortcutType> types) {
        this.types = types;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_session_shortcut_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SessionShortcutType type = types.get(position);
        holder.icon.setImageResource(type.icon);
        // text holds a string resource id, so setText(int) loads the string from resources.
        holder.text.setText(type.text);
        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // with none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain both ids. findViewById returns null for a missing one,
            // and binding that row would then fail.
            icon = itemView.findViewById(R.id.iv_shortcut_icon);
            text = itemView.findViewById(R.id.tv_shortcut_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SessionShortcutType type);
    }
}
