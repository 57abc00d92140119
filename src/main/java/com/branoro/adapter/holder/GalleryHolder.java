/*
 * Caches a gallery cell's photo image, selection check box and mask overlay. They are found by id
 * once, so binding can set the image and checked state directly.
 */
package com.branoro.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.branoro.connect.R;

public class GalleryHolder extends RecyclerView.ViewHolder{
    public ImageView photo_item;
    public CheckBox photo_check;
    public View photo_mask;

    public GalleryHolder(View itemView) {
        super(itemView);
        photo_item = itemView.findViewById(R.id.photo_item);
        photo_check = itemView.findViewById(R.id.photo_check);
        photo_mask = itemView.findViewById(R.id.photo_mask);
    }
}
