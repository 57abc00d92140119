/*
 * Row holder for favorites shown with a title, a subtitle and a top icon, added to the shared
 * views that MyFavoriteHolder binds. An id missing from the inflated layout leaves its field null.
 */
package com.drarezo.me.adapter.holder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;

@SuppressLint("NonConstantResourceId")
public class MyFavoriteOtherHolder extends MyFavoriteHolder {

    public TextView myFavSubtitle;
    public TextView myFavTitle;
    public ImageView myFavTopIcon;
    public MyFavoriteOtherHolder(@NonNull View itemView) {
        super(itemView);
        myFavSubtitle = itemView.findViewById(R.id.my_fav_subtitle);
        myFavTitle = itemView.findViewById(R.id.my_fav_title);
        myFavTopIcon = itemView.findViewById(R.id.my_fav_top_icon);
    }

}
