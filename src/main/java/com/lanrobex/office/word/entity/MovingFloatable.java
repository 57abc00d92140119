/*
 * Drag preview for a floating object, whose drawable is created on first draw and then drawn into
 * the current bound.
 */
package com.lanrobex.office.word.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.content.Floatable;

public class MovingFloatable extends MovingDrawable {

    private Context context;
    private Floatable mFloatable;
    private Drawable mDrawable = null;
    private Rect mShapeDrawableBound = new Rect();

    public MovingFloatable(Context context, Floatable floatable) {
        this.context = context;
        this.mFloatable = floatable;
    }


    @Override
    public void setBounds(Rect bound) {
        // Keeps the caller's Rect itself, so later changes to it move the preview.
        mShapeDrawableBound = bound;
    }

    @Override
    public void draw(Canvas canvas) {
        if(mDrawable == null){
            // Created lazily on the first draw, then reused on every later draw.
            mDrawable = mFloatable.createDrawable(context);
        }
        mDrawable.setBounds(mShapeDrawableBound);
        mDrawable.draw(canvas);
    }

    @Override
    public void setRotate(float angle){
        // floatables are not rotated while moving
    }
}
