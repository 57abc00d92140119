/*
 * Binds the views every favorite row shares (selection checkbox, bottom wrapper, user name, date,
 * image) and tells GroupDividerItemDecoration how to draw this row's divider. Subclasses run this
 * constructor first, then look up the extra views of their own layouts.
 */
package com.drarezo.me.adapter.holder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarezo.util.SizeUtils;
import com.branoro.connect.R;
import com.branoro.widget.GroupDividerItemDecoration;

@SuppressLint("NonConstantResourceId")
public class MyFavoriteHolder extends RecyclerView.ViewHolder implements GroupDividerItemDecoration.GroupDivider {
    public CheckBox checkbox;
    public LinearLayout bottomWrapper;

    public TextView myFavUserName;
    public TextView myFavDate;
    public ImageView myFavImage;
    /**
     * Divider type handed to the decoration. It starts as BEGIN and is public so the binding code
     * can change it for each row.
     */
    public GroupDividerItemDecoration.Type mType = GroupDividerItemDecoration.Type.BEGIN;

    public MyFavoriteHolder(View itemView) {
        super(itemView);
        bottomWrapper = itemView.findViewById(R.id.bottom_wrapper);
        checkbox = itemView.findViewById(R.id.checkbox);
        myFavImage = itemView.findViewById(R.id.my_fav_image);
        myFavUserName = itemView.findViewById(R.id.my_fav_username);
        myFavDate = itemView.findViewById(R.id.my_fav_date);
    }

    @Override
    public GroupDividerItemDecoration.Type getType() {
        return mType;
    }

    /**
     * Recomputed on each call from the item view's current context, so it follows that context's
     * display metrics.
     */
    @Override
    public int getPadding() {
        return SizeUtils.dp2px(itemView.getContext(), 67.0F);
    }
}
