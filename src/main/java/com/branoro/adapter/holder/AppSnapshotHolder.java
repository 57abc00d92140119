/*
 * Holds the one image view of a snapshot item, found by id when the holder is created.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.branoro.connect.R;

public class AppSnapshotHolder extends RecyclerView.ViewHolder{
    public ImageView image_iv;

    public AppSnapshotHolder(View itemView) {
        super(itemView);
        image_iv = itemView.findViewById(R.id.image_iv);
    }
}
