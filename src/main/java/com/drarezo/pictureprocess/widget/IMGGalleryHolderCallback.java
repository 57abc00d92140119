package com.drarezo.pictureprocess.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Description: IMGGallery子类回调
 */
public interface IMGGalleryHolderCallback extends IMGViewHolderCallback {

    /**
     * 勾选item
     *
     * @param v 当前item {@link RecyclerView.ViewHolder}
     */
    void onCheckClick(RecyclerView.ViewHolder v);
}
