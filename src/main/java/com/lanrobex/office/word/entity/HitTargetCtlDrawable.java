/*
 * Draws the handles of the current hit target. It owns one rect and one visibility flag per
 * handle, plus the handle image and its size, and drawing is delegated to the view's current
 * status object.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.rendering.WordDrawable;
import com.lanrobex.office.word.view.WordViewImplBase;

public class HitTargetCtlDrawable extends WordDrawable {

    public HitTarget hitTarget;

    /**
     * expand rectangle
     */
    public final Rect[] mExpandRect = new Rect[10];
    /**
     * Flags follow AnchorPositions order: topleft, topmid, topright, rightmid, then clockwise to
     * center and rotate.
     */
    public final boolean[] drawExpandPoint = new boolean[]{
            true /*topleft*/, true /*topmid*/, true /*topright*/, true /*rightmid*/, true /*rightbottom*/,
            true /*bottommid*/, true /*leftbottom*/, true /*leftmid*/, true /*center*/, true /*rotate*/,};

    public final Paint mHitImagePaint = new Paint();

    public HitTargetCtlDrawable(Drawable mExpandPoint) {
        this.mExpandPoint = mExpandPoint;
        // The handle's intrinsic size is read once here and used for every handle.
        mExpandPointWidth = mExpandPoint.getIntrinsicWidth();
        mExpandPointHeight = mExpandPoint.getIntrinsicHeight();
    }

    public Drawable mExpandPoint;
    public int mExpandPointWidth;
    public int mExpandPointHeight;

    public void set(HitTarget hitTarget) {
        this.hitTarget = hitTarget;
    }

    @Override
    public int getLayerLevel() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // set must be called before draw; a target with no view draws nothing.
        final WordViewImplBase wa = hitTarget.getWordView();
        if (wa != null) {
            wa.wordViewStatus().drawHitTargetCtlDrawable(canvas, this);
        }
    }
}
