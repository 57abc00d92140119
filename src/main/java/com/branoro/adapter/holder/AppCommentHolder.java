/*
 * Caches the time, comment text and name views of a comment row. They are found once when the
 * holder is built, so binding code can set them without repeated lookups.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;

public class AppCommentHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public TextView comment;
    public TextView name;

    public AppCommentHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.time);
        comment = itemView.findViewById(com.branoro.connect.R.id.comment);
        name = itemView.findViewById(com.branoro.wrap.R.id.name);
    }
}
