package com.drarezo.session.widget.biv.loader;

import android.content.Context;
import android.view.View;

import java.io.File;

/** Makes the view that shows a loaded image file. */
public interface ImageViewFactory {
    /**
     * The initScaleType value is passed through as given. A factory may ignore it.
     */
    View createMainView(Context context, File image, int initScaleType);
}
