/*
 * Maps a path's fill mode to a Paint color filter that lightens or darkens the fill. Each filter
 * scales the red, green and blue channels and leaves alpha unchanged. Modes with no adjustment get
 * no filter.
 */
package com.lanrobex.office.powerpoint.view.shader;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.lanrobex.office.powerpoint.geometry.CommonPath;

import javax.annotation.Nullable;

public final class PathShader {

    /**
     * Stateless singleton; every call builds a new filter.
     */
    public static final PathShader INSTANCE = new PathShader();

    private PathShader() {
        // Hide constructor
    }

    @Nullable
    public ColorFilter getPathFillFilter(CommonPath.Fill pathFill) {
        switch (pathFill) {
            // Each channel c becomes 0.6c + 102, so black becomes 102 while white stays 255.
            case Lighten:
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.set(new float[]{
                        0.6f, 0, 0, 0, 102,
                        0, 0.6f, 0, 0, 102,
                        0, 0,0.6f, 0, 102,
                        0, 0, 0, 1, 0});
                return new ColorMatrixColorFilter(colorMatrix);
            // Each channel becomes 0.8c + 51, a milder lift that still maps 255 to 255.
            case LightenLess:
                colorMatrix = new ColorMatrix();
                colorMatrix.set(new float[]{
                        0.8f, 0, 0, 0, 51,
                        0, 0.8f, 0, 0, 51,
                        0, 0, 0.8f, 0, 51,
                        0, 0, 0, 1, 0});
                return new ColorMatrixColorFilter(colorMatrix);
            // Each channel becomes 0.6c with no offset, so white drops to 153 and black stays 0.
            case Darken:
                colorMatrix = new ColorMatrix();
                colorMatrix.set(new float[]{
                        0.6f, 0, 0, 0, 0,
                        0, 0.6f, 0, 0, 0,
                        0, 0,0.6f, 0, 0,
                        0, 0, 0, 1, 0});
                return new ColorMatrixColorFilter(colorMatrix);
            // Each channel becomes 0.8c, so white drops to 204.
            case DarkenLess:
                colorMatrix = new ColorMatrix();
                colorMatrix.set(new float[]{
                        0.8f, 0, 0, 0, 0,
                        0, 0.8f, 0, 0, 0,
                        0, 0, 0.8f, 0, 0,
                        0, 0, 0, 1, 0});
                return new ColorMatrixColorFilter(colorMatrix);
            // A null result means the caller should draw the fill unfiltered.
            case Norm:
            case None:
            default:
                return null;
        }
    }

}
