/*
 * Abstract base for drawable objects anchored at a character position. The layout places them
 * through a bounds rectangle. Subclasses supply the position, drawable, bounds computation and id.
 * Wrap and relative-position queries default to false, and the layering queries all go through
 * getShapeAroundType, which defaults to UnKnown. Identity is by id and exact class, so two
 * instances with the same id are one key in hashed collections.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.rendering.WordDrawable;
import com.lanrobex.office.word.rendering.WordLayout;

public abstract class Floatable extends WordDrawable {

	/**
	 * The anchor span: cp() reads its start, and offsetSpan replaces it.
	 */
	protected Span mSpan;

	/**
	 * Starts as an empty rect. The methods still treat null as no bounds: no hit, no intersection,
	 * and a null copy.
	 */
	protected RectF mBounds = new RectF();

	protected WordLayout mWordLayout = null;

	public Floatable(Span span) {
		mSpan = span;
	}

	public abstract float WordX();

	public abstract float WordY();

	public abstract Drawable createDrawable(Context context);

	public abstract void computeBounds(int minWidthSpec, int minHeightSpec,
			int maxWidthSpec);

	@Override
	public int getLayerLevel() {
		return 0;
	}

	public WordLayout getOwnerLayout() {
		return null;
	}

	/**
	 * RectF.intersects uses strict comparisons, so shared edges do not count: bounds with right
	 * 100 do not meet a query with left 100.
	 */
	public boolean intersects(float left, float top, float right, float bottom) {
		if (mBounds == null) {
			return false;
		} else {
			return RectF
					.intersects(mBounds, new RectF(left, top, right, bottom));
		}
	}

	/**
	 * Returns a copy, so callers may change it freely; immutableBounds does the same.
	 */
	public RectF bounds() {
		if (mBounds == null)
			return null;

		RectF ret = new RectF(mBounds);
		return ret;
	}

	public RectF immutableBounds() {
		if (mBounds == null)
			return null;
		return new RectF(mBounds.left, mBounds.top, mBounds.right, mBounds.bottom);
	}
	
	/**
	 * Unlike bounds(), this moves the live rect and returns it, so later changes to the result
	 * change this object.
	 */
	public RectF offsetBounds(int deltaX, int deltaY){
		if(mBounds != null)
			mBounds.offset(deltaX, deltaY);
		
		return mBounds;
	}

	public WordLayout getInnerWordLayout(){
		return null;
	}
	
	/**
	 * Always a fresh zeroed pair.
	 */
	public long[] getOffset() {
		return new long[2];
	}

	public int cp() {
		return mSpan == null ? 0 : mSpan.start();
	}

	public Span span(){
		return mSpan;
	}
	
	/**
	 * RectF.contains includes the left and top edges but excludes the right and bottom ones, and
	 * it is false for an empty rect.
	 */
	public boolean contains(int x, int y) {
		return mBounds == null ? false : mBounds.contains(x, y);
	}

	public boolean isRelativeFromCharactor() {
		return false;
	}

	public boolean isHRelativeFromCharacter() {
		return false;
	}

    public boolean isVRelativeFromCharacter(){
		return false;
	}

	public boolean isWrapSquare() {
		return false;
	}

	public boolean isWrapFloatOverText() {
		return false;
	}

	public boolean isWrapLineInTextBelow() {
		return false;
	}

	public boolean isWrapTopAndBottom() {
		return false;
	}

	public boolean isWrapThrough() {
		return false;
	}

	public boolean isWrapTight() {
		return false;
	}

	public boolean isWrapInline() {
		return false;
	}

	public abstract String getId();

	public ShapeAroundType getShapeAroundType() {
		return ShapeAroundType.UnKnown;
	}

	public boolean splitLine() {
		return getShapeAroundType().splitLine();
	}

	public boolean floatable() {
		return getShapeAroundType().floatable();
	}

	public boolean aboveText() {
		return getShapeAroundType().aboveText();
	}
	
	public boolean belowText() {
		return getShapeAroundType().belowText();
	}

	public boolean textLayer() {
		return getShapeAroundType().textLayer();
	}

	public abstract Rect internalBounds();

	/**
	 * Hashes only the id, matching equals; a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final String id = getId();
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Bounds and span are ignored: objects are equal when they have the same runtime class and
	 * equal ids, and two null ids count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		final String id = getId();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Floatable other = (Floatable) obj;
		if (id == null) {
			if (other.getId() != null)
				return false;
		} else if (!id.equals(other.getId()))
			return false;
		return true;
	}

	/**
	 * Needs a non-null span. It looks up the span at the shifted position: a start of 10 with
	 * delta 3 fetches doc.getSpan(13).
	 */
	public void offsetSpan(WordDoc doc, int delta) {
		mSpan = doc.getSpan(mSpan.start() + delta);
	}

}
