package com.branoro.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/** Target of a file load (asFile()) tied to a view's lifecycle; subclasses use the file when it is ready. */
public class FileTarget<T extends View> extends ViewTarget<T, File> {
    public FileTarget(T view) {
        super(view);
    }

    /**
     * Does nothing with the file; subclasses override this to use it. ViewTarget still ties the
     * request to the view.
     */
    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }
}
