/*
 * A BasePlaybackDevice built with null for both constructor arguments that adds a clip Rect and a
 * Matrix field. Both are reached only through their getters and setters, for use when device
 * context state is saved and restored.
 */
package com.lanrobex.mfconverter.base;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Mainly used for saving and restoring DC Implements PlaybackDevice
 */
public class PlaybackDeviceMem extends BasePlaybackDevice {

    private Rect tempClip;
    private Matrix tempMatrix;

    public PlaybackDeviceMem() {
        super(null, null);
    }

    public Rect getTempClip() {
        return tempClip;
    }

    public Matrix getTempMatrix() {
        return tempMatrix;
    }

    public void setTempClip(Rect tempClip) {
        this.tempClip = tempClip;
    }

    public void setTempMatrix(Matrix tempMatrix) {
        this.tempMatrix = tempMatrix;
    }
}
