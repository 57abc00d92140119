/*
 * Draws a half-transparent green dashed outline of a shape while it is being moved, placed by a
 * matrix built from the shape's TransformProperty. setBounds stores the outline rectangle and draw
 * applies the stored matrix to it. commit rebuilds that matrix from the shape and from the degrees
 * and mFlipInfo fields of MovingDrawable, so changes to bounds, flip or rotation show only after
 * commit. The matrix is built in a fixed order: the shape's own flips, the interactive flip, the
 * shape offset, rotation about the shape centre, then a shift onto its place in the document.
 */
package com.lanrobex.office.word.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.entity.FlipInfo.FlipType;
import com.lanrobex.office.word.util.Utils;
import com.lanrobex.office.word.view.WordImageLoader;

public class MovingGeometryDrawable extends MovingDrawable {

    private Paint mLinePaint = new Paint();
    /**
     * Outline in the shape's unrotated frame; the matrix maps it to the page.
     */
    private Rect mRect = new Rect();
    /**
     * Identity until the first commit, and rebuilt only there.
     */
    private Matrix matrix;
    private Shape shape;
    protected IWordDocument wordDocument;
    protected WordImageLoader imgLoader;

    public MovingGeometryDrawable(Context context, Shape shape,
            IWordDocument wordDocument, WordImageLoader imgLoader) {
        this.shape = shape;
        this.wordDocument = wordDocument;
        this.imgLoader = imgLoader;
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setStyle(Style.STROKE);
        mLinePaint.setStrokeWidth(5);
        // Must follow setColor, which replaces the alpha; 125 of 255 is about half opaque.
        mLinePaint.setAlpha(125);
        // Dashes of 5 px drawn and 5 px skipped, started at phase 1.
        DashPathEffect pathEffect = new DashPathEffect(new float[] { 5, 5, 5,
                5 }, 1);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setPathEffect(pathEffect);
        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the matrix from affecting later drawing on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(mRect, mLinePaint);
        canvas.restore();
    }

    @Override
    public void setBounds(Rect rect) {
        mRect.set(rect);
    }

    @Override
    public void setRotate(float degrees) {
        super.setRotate(degrees);
    }

    @Override
    public void commit() {
        buildMatrix();
    }

    private void buildMatrix() {
        // Reset first so repeated commits do not stack transforms.
        matrix.reset();
        TransformProperty transform = shape.getShapeTransform();
        buildScale(transform);
        buildFlip(transform);
        buildOffsetTranslate(transform);
        buildRotate(transform);
        buildWordTranslate(transform);
    }
    
    private void buildScale(TransformProperty transform) {
    	 float w = UnitUtils.shapeUnitsToPixels(transform.getWidth());
         float h = UnitUtils.shapeUnitsToPixels(transform.getHeight());
         // Mirrors about the shape's centre line; for w = 100, postScale(-1, 1, 50, 0) sends x = 0
         // to 100. The w > 0 check skips zero-width shapes.
         if (transform.getHorizontalFlip().getBooleanValue() && w > 0)
         	matrix.postScale(-1, 1, w/2, 0);
         if (transform.getVerticalFlip().getBooleanValue() && h > 0)
         	matrix.postScale(1, -1, 0, h/2);
    }

    private void buildFlip(TransformProperty transform) {
        if (mFlipInfo.getFlipType() == FlipType.NONE_FLIP)
            return;
        float w = UnitUtils.shapeUnitsToPixels(transform.getWidth());
        float h = UnitUtils.shapeUnitsToPixels(transform.getHeight());
        // Mirrors and rescales the outline to the shape size about its centre; an outline 200 px
        // wide on a shape 100 px wide gives sx = -2.
        float sx = -mRect.width() / w;
        float sy = -mRect.height() / h;
        switch (mFlipInfo.getFlipType()) {
        case VERTICAL_FLIP:
            matrix.postScale(1, sy, w / 2, h / 2);
            break;
        case HORIZONTAL_FLIP:
            matrix.postScale(sx, 1, w / 2, h / 2);
            break;
        default:
            break;
        }
    }

    private void buildOffsetTranslate(TransformProperty transform) {
        float x = UnitUtils.shapeUnitsToPixels(transform.getOffsetX());
        float y = UnitUtils.shapeUnitsToPixels(transform.getOffsetY());
        matrix.postTranslate(x, y);
    }

    /**
     * Rotates about the shape centre at its offset position, which is why this step comes after
     * the offset translate and before the document translate.
     */
    private void buildRotate(TransformProperty transform) {
        float x = UnitUtils.shapeUnitsToPixels(transform.getOffsetX());
        float y = UnitUtils.shapeUnitsToPixels(transform.getOffsetY());
        float w = UnitUtils.shapeUnitsToPixels(transform.getWidth());
        float h = UnitUtils.shapeUnitsToPixels(transform.getHeight());
        // The stored rotation is in 60000ths of a degree, so 5400000 gives 90; any extra rotation
        // from MovingDrawable is added on top.
        float shapedegrees = transform.getRotation().getValue() / 60000;
        if(degrees != 0)
        	shapedegrees += degrees;
        matrix.postRotate(shapedegrees, x + w / 2, y + h / 2);
    }

    private void buildWordTranslate(TransformProperty transform) {
        Rectangle rect = Utils.shapeBounds(transform);
        float x = UnitUtils.shapeUnitsToPixels(transform.getOffsetX());
        float y = UnitUtils.shapeUnitsToPixels(transform.getOffsetY());
        float w = UnitUtils.shapeUnitsToPixels(transform.getWidth());
        float h = UnitUtils.shapeUnitsToPixels(transform.getHeight());
        // Moves the shape centre onto the centre of the bounds rectangle at WordX, WordY; with
        // WordX = 10, rect.width = 120, x = 0, w = 100, tx = 10 + 60 - 50 = 20.
        float tx = shape.WordX() + rect.width / 2 - (x + w / 2);
        float ty = shape.WordY() + rect.height / 2 - (y + h / 2);
        matrix.postTranslate(tx, ty);
    }

}
