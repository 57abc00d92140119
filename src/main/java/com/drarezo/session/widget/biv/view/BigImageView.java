/*
 * Loads one image uri through BigImageViewer's shared loader and shows it in a view made by its
 * ImageViewFactory. An optional progress view shows while the image loads, and an ImageView with
 * the failure drawable shows if the load fails. The view is its own loader callback: onStart adds
 * the progress view, while onSuccess and onFail remove it and swap in a new main view. Click
 * listeners are kept so that the main view, replaced on each result, gets them too. Detaching
 * cancels the pending request.
 */
package com.drarezo.session.widget.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.indicator.ProgressIndicator;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageViewFactory;
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory;

import java.io.File;

/**
 * Shows one big image: loads the uri through BigImageViewer's loader with a progress indicator, then shows the
 * file in the view its factory makes (zoomable), or the failure image. Click listeners reach the shown view.
 */
public class BigImageView extends FrameLayout implements ImageLoader.Callback {
    /**
     * Key of this view's requests in the shared loader. Each view uses its own identity hash, so a
     * new showImage replaces only this view's earlier load.
     */
    private final int requestId = System.identityHashCode(this);
    /**
     * By default the file is shown in a zoomable PhotoView; set another factory before showImage
     * to change that.
     */
    private ImageViewFactory imageViewFactory = new GlideImageViewFactory();
    private ProgressIndicator progressIndicator;
    private View progressView;
    private View mainView;
    private Drawable failureImage;
    private int initScaleType;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    public BigImageView(Context context) {
        super(context);
    }

    public void setInitScaleType(int initScaleType) {
        this.initScaleType = initScaleType;
    }

    public void setImageViewFactory(ImageViewFactory imageViewFactory) {
        this.imageViewFactory = imageViewFactory;
    }

    public void setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
    }

    public void setProgressIndicator(ProgressIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void showImage(Uri uri) {
        // Throws IllegalStateException if BigImageViewer.initialize has not been called yet.
        BigImageViewer.imageLoader().loadImage(requestId, uri, this);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
        super.setOnClickListener(listener);
        // The main view fills the frame and handles its own clicks, so it must get the new
        // listener too, or it keeps the old one.
        if (mainView != null) mainView.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
        super.setOnLongClickListener(listener);
        if (mainView != null) mainView.setOnLongClickListener(listener);
    }

    @Override
    public void onStart() {
        // The progress view is added once per load even if onStart comes twice. With no indicator
        // set, nothing is shown while loading.
        if (progressIndicator != null && progressView == null) {
            progressView = progressIndicator.getView(this);
            addView(progressView);
            progressIndicator.onStart();
        }
    }

    @Override
    public void onSuccess(File image) {
        finishProgress();
        // initScaleType reaches only the factory; the Glide factory does not use it.
        show(imageViewFactory.createMainView(getContext(), image, initScaleType));
    }

    @Override
    public void onFail(Exception error) {
        finishProgress();
        ImageView failure = new ImageView(getContext());
        failure.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With no failure image set, the drawable is null and the frame shows an empty view.
        failure.setImageDrawable(failureImage);
        show(failure);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops results from arriving for a view that is gone. This also requires the
        // loader to have been initialised.
        BigImageViewer.imageLoader().cancel(requestId);
        super.onDetachedFromWindow();
    }

    private void finishProgress() {
        // A non-null progressView means an indicator was set when onStart ran, so onFinish goes to
        // that indicator before its view is removed.
        if (progressView != null) {
            progressIndicator.onFinish();
            removeView(progressView);
            progressView = null;
        }
    }

    private void show(View view) {
        if (mainView != null) removeView(mainView);
        mainView = view;
        if (onClickListener != null) view.setOnClickListener(onClickListener);
        if (onLongClickListener != null) view.setOnLongClickListener(onLongClickListener);
        // Index 0 puts the main view beneath any other child, such as a progress view still on
        // screen.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
