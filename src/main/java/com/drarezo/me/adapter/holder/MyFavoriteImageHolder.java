/*
 * Row holder for image favorites: it keeps the shared views from MyFavoriteHolder and adds the one
 * image view of its layout.
 */
package com.drarezo.me.adapter.holder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.branoro.connect.R;

@SuppressLint("NonConstantResourceId")
public class MyFavoriteImageHolder extends MyFavoriteHolder {
    public ImageView img;
    public MyFavoriteImageHolder(@NonNull View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.my_fav_img);
    }
}
