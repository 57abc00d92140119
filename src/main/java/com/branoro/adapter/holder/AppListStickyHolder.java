/*
 * Holds the single title text view of a sticky list header row, cast from the view found by its
 * id.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;

public class AppListStickyHolder extends RecyclerView.ViewHolder{
    public TextView title;

    public AppListStickyHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
