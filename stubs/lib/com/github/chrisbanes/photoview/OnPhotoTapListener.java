// Stand-in for PhotoView 2: told when the photo is tapped; x and y are fractions (0..1) of the shown picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
