/*
 * Abstract Glide view target that delivers loaded FileState values to a view of type T.
 */
package com.branoro.glide;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.drarezo.im.api.type.FileState;

public abstract class FileStateInfoTarget<T extends View> extends ViewTarget<T,FileState> {
    public FileStateInfoTarget(T view) {
        super(view);
    }
}
