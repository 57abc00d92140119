package com.drarezo.pictureprocess.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Description: IMGGallery子类回调
 */
public interface IMGViewHolderCallback {

    /**
     * 点击当前item
     *
     * @param v 当前item {@link RecyclerView.ViewHolder}
     */
    void onViewHolderClick(RecyclerView.ViewHolder v);
}
