package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarezo.session.widget.biv.loader.ImageViewFactory;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

/** Shows the loaded file (still or animated) in a zoomable PhotoView, decoded by Glide. */
public class GlideImageViewFactory implements ImageViewFactory {
    @Override
    public View createMainView(Context context, File image, int initScaleType) {
        PhotoView view = new PhotoView(context);
        Glide.with(context).load(image).into(view);
        return view;
    }
}
