/*
 * Adapts an AbstractGeometryDrawable to the Floatable contract used in layout: the page position
 * comes from the drawable's Shape, the wrapping kind and layer level from the drawable, and each
 * isWrap check compares that kind with one ShapeAroundType constant. computeBounds moves the
 * drawable and records its size as mBounds, and draw paints it between a canvas save and restore.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.rendering.AbstractGeometryDrawable;
import com.lanrobex.office.word.rendering.WordLayout;

/**
 * The floatable of a shape span: its geometry drawable placed on the page, with the bounds the
 * text wraps around.
 */
public class ShapeFloatable extends Floatable {

	private final AbstractGeometryDrawable mDrawable;

	public ShapeFloatable(Span span, AbstractGeometryDrawable drawable) {
		super(span);
		mDrawable = drawable;
	}

	public AbstractGeometryDrawable getGeometryDrawable() {
		return mDrawable;
	}

	@Override
	public float WordX() {
		return mDrawable.getShape().WordX();
	}

	@Override
	public float WordY() {
		return mDrawable.getShape().WordY();
	}

	@Override
	public Drawable createDrawable(Context context) {
		return mDrawable.createDrawableFromShape(context);
	}

	/** Places the shape with its top left at (left, top); the third value is not used. */
	@Override
	public void computeBounds(int left, int top, int maxWidthSpec) {
		// The drawable is moved before its size is read, and the bounds run from (left, top) by
		// that size; e.g. left 10, top 20 and size 50 by 30 give (10, 20, 60, 50).
		mDrawable.update(left, top);
		long[] size = mDrawable.getSize();
		mBounds = new android.graphics.RectF(left, top, left + size[0], top + size[1]);
	}

	@Override
	public WordLayout getOwnerLayout() {
		return mDrawable.getParentWordLayout();
	}

	@Override
	public WordLayout getInnerWordLayout() {
		return mDrawable.getLayout();
	}

	@Override
	public ShapeAroundType getShapeAroundType() {
		return mDrawable.getShapeAroundType();
	}

	@Override
	public int getLayerLevel() {
		return mDrawable.getLayerLevel();
	}

	@Override
	public boolean isWrapSquare() {
		// A null wrapping kind makes every isWrap check false.
		return getShapeAroundType() == ShapeAroundType.Square;
	}

	@Override
	public boolean isWrapFloatOverText() {
		return getShapeAroundType() == ShapeAroundType.FloatOverText;
	}

	@Override
	public boolean isWrapLineInTextBelow() {
		return getShapeAroundType() == ShapeAroundType.LineInTextBelow;
	}

	@Override
	public boolean isWrapTopAndBottom() {
		return getShapeAroundType() == ShapeAroundType.TopAndBottom;
	}

	@Override
	public boolean isWrapThrough() {
		return getShapeAroundType() == ShapeAroundType.Through;
	}

	@Override
	public boolean isWrapTight() {
		return getShapeAroundType() == ShapeAroundType.Tight;
	}

	@Override
	public boolean isWrapInline() {
		return getShapeAroundType() == ShapeAroundType.Inline;
	}

	@Override
	public String getId() {
		// E.g. shape id 7 gives "shape7".
		return "shape" + mDrawable.getShapeId();
	}

	@Override
	public Rect internalBounds() {
		long[] size = mDrawable.getSize();
		// Same size as computeBounds uses, but placed at the origin, with the long sizes cut to
		// int.
		return new Rect(0, 0, (int) size[0], (int) size[1]);
	}

	@Override
	public void draw(Canvas canvas) {
		// Restore undoes any canvas transform or clip the drawable sets, so later floatables draw
		// unaffected.
		canvas.save();
		mDrawable.draw(canvas);
		mDrawable.normalDraw();
		canvas.restore();
	}
}
