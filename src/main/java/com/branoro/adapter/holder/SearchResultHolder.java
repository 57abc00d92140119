/*
 * Treats the whole item view as the label, so the row layout must be a TextView itself.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class SearchResultHolder extends RecyclerView.ViewHolder{
    public TextView label;

    public SearchResultHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView;
    }
}
