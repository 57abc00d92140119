/*
 * Base for the preview drawn while a target is dragged. It holds a moving flag, toggled by hit
 * targets, and the rotation and flip applied to the preview.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Rect;

import com.lanrobex.office.word.rendering.WordDrawable;

public abstract class MovingDrawable extends WordDrawable {

    private boolean moving = false;
    protected float degrees = 0.0f;
    protected FlipInfo mFlipInfo = null;

    public void moving(boolean moving) {
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public abstract void setBounds(Rect rect);

    public void setRotate(float angle) {
        this.degrees = angle;
    }

    public void setFlip(FlipInfo mFlipInfo) {
        this.mFlipInfo = mFlipInfo;
    }

    /**
     * Does nothing by default.
     */
    public void commit() {

    }

    @Override
    public int getLayerLevel() {
        return 0;
    }
}
