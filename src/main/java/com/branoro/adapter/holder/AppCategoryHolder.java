/*
 * Holds a category row's title and tips text views, found once in the item view so an adapter can
 * fill them when binding.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;

public class AppCategoryHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView tips;

    public AppCategoryHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        tips = (TextView) itemView.findViewById(com.branoro.wrap.R.id.tips);
    }

}
