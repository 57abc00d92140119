/*
 * Row holder for text favorites: it adds content, origin and image views to the shared ones. The
 * parent constructor runs first, so all shared fields are already set when these lookups happen.
 */
package com.drarezo.me.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

@SuppressLint("NonConstantResourceId")
public class MyFavoriteTxtHolder extends MyFavoriteHolder {

    public TextView myFavContent;
    public TextView myFavFrom;
    public ImageView myFavImg;
    public MyFavoriteTxtHolder(View view) {
        super(view);
        myFavContent = view.findViewById(R.id.my_fav_content);
        myFavFrom = view.findViewById(R.id.my_fav_from);
        myFavImg = view.findViewById(R.id.my_fav_img);
    }
}
