package com.drarezo.session.widget.biv.indicator;

import android.view.View;

import com.drarezo.session.widget.biv.view.BigImageView;

/** The view a BigImageView shows while its image loads. */
public interface ProgressIndicator {
    /**
     * Returns the view shown while the parent's image loads.
     */
    View getView(BigImageView parent);

    void onStart();

    void onProgress(int progress);

    void onFinish();
}
