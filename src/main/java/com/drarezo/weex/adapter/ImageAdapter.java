/*
 * Loads Weex image URLs into Android ImageViews with Glide. All view work is posted to the UI
 * thread through the Weex SDK manager, and the quality and strategy arguments are not read.
 */
package com.drarezo.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageAdapter implements IWXImgLoaderAdapter {


    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        // The posted lambda runs with a delay of 0. The null checks sit inside it, so they see the
        // view's layout params as they are on the UI thread.
        WXSDKManager.getInstance().postOnUiThread(() -> {
            String mUrl = url;
            if (view == null || view.getLayoutParams() == null) {
                return;
            }

            if(TextUtils.isEmpty(mUrl)){
                view.setImageBitmap(null);
                return;
            }

            if (mUrl.startsWith("//")) {
                mUrl = "http:" + url;
            }
            int width = view.getLayoutParams().width;
            int height = view.getLayoutParams().height;

            // Glide loads the image only when both layout dimensions are positive. MATCH_PARENT
            // (-1) or WRAP_CONTENT (-2) skip the load, and the view keeps whatever it already
            // shows.
            if (width > 0 && height > 0) {
                /**
                 * 指定了宽高
                 */


                GlideApp.with(view.getContext())
                        .load(mUrl)
                        .placeholder(R.drawable.wrap_default_profile_icon)
                        .error(R.drawable.wrap_default_profile_icon)
                        .into(view);
            }
        }, 0);
    }
}
