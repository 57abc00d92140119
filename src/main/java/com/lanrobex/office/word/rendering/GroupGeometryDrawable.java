/*
 * Draws a group shape and the tree of child shapes under it. The constructor works out the ratio
 * between the group's size and its child coordinate size. It then builds one drawable per single
 * or group child, passing itself as their scale provider, and prepares a matrix that moves child
 * coordinates to the group's origin. Drawing, hit lookup, layout and view assignment are forwarded
 * down the child list in order.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.util.ArrayList;
import java.util.List;

public class GroupGeometryDrawable extends AbstractGeometryDrawable implements
		IGroupScaleProvider {

	private double childXScale;
	private double childYScale;

	private Matrix childMatrix;

	private List<AbstractGeometryDrawable> childDrawables;

	public GroupGeometryDrawable(int shapeId, Shape shape,
			IWordDocument document, WordImageLoader imgLoader,
			IGroupScaleProvider groupSacle, boolean isInGroup) {
		super(shapeId, shape, document, imgLoader, groupSacle, isInGroup);
		
		// Must run before the children are built: each child's constructor computes its matrix by
		// asking this group for getGroupXScale and getGroupYScale, which read childXScale and
		// childYScale.
		computeGroupScale();

		childDrawables = new ArrayList<AbstractGeometryDrawable>();
		childMatrix = new Matrix();

		for (Shape childShape : this.shape.getChildren()) {
			if (childShape.isSingleShape()) {
				// Children receive the group's shapeId, not one of their own.
				childDrawables.add(new SingleGeometryDrawable(shapeId,
						childShape, wordDocument, imgLoader, this, true));
			} else if (childShape.isGroupShape()) {
				childDrawables.add(new GroupGeometryDrawable(shapeId,
						childShape, wordDocument, imgLoader, this, true));
			}
		}

		comuteChildMatrix();
	}

	@Override
	public AbstractGeometryDrawable setParentWordLayout(WordLayout wordLayout) {
		super.setParentWordLayout(wordLayout);
		for (AbstractGeometryDrawable childDrawable : childDrawables) {
			childDrawable.setParentWordLayout(wordLayout);
		}
		return this;
	}
	
	private void computeGroupScale() {

		TransformProperty transform = shape.getShapeTransform();

		long cx = transform.getWidth().getValue();
		long cy = transform.getHeight().getValue();

		long chcx = transform.getChildWidth().getValue();
		long chcy = transform.getChildHeight().getValue();

		// Example: group width 2000 over child width 1000 gives childXScale 2, so child offsets
		// and sizes double; a zero child extent falls back to 1 so there is no division by zero.
		if (chcx != 0) {
			childXScale = cx / (double) chcx;
		} else {
			childXScale = 1;
		}

		if (chcy != 0) {
			childYScale = cy / (double) chcy;
		} else {
			childYScale = 1;
		}

	}

	private void comuteChildMatrix() {

		// Child offsets are scaled by this group's own combined scale, the same scale its children
		// use for their sizes.
		float offsetX = (float) (shape.ChildOffsetX() * getGroupXScale());
		float offsetY = (float) (shape.ChildOffsetY() * getGroupYScale());

		
		// 将子图形的左上角的坐标平移到原点，这个就是子图形实际绘制的起始点
		childMatrix.setTranslate(-offsetX, -offsetY);
		
	}

	public void draw(Canvas canvas) {

		canvas.save();
		{
			// 对本身进行绘制
			super.draw(canvas);

			// 对子图形进行绘制
			canvas.save();
			{
				// Each child is drawn between its own save and restore, so one child's matrix does
				// not carry over to the next.
				canvas.concat(childMatrix);
				for (AbstractGeometryDrawable child : childDrawables) {
					canvas.save();
					child.draw(canvas);
					canvas.restore();
				}
			}
			canvas.restore();
		}
		canvas.restore();

	}

	
	@Override
	public double getGroupXScale() {
		// Scales multiply down the tree: a group with ratio 2 inside a parent scale of 0.5 gives
		// its children 1.
		return getParentGroupXScale() * childXScale;
	}

	@Override
	public double getGroupYScale() {
		return getParentGroupYScale() * childYScale;
	}

	@Override
	public SingleGeometryDrawable getSingleGeometryDrawableForLocation(int x,
			int y) {
		// Depth-first in list order; the first child that reports a hit wins, and null means no
		// child matched.
		for (AbstractGeometryDrawable child : childDrawables) {
			SingleGeometryDrawable drawable = child
					.getSingleGeometryDrawableForLocation(x, y);
			if (drawable != null) {
				return drawable;
			}
		}
		return null;
	}

	@Override
	public void normalDraw() {

		for (AbstractGeometryDrawable childGeoDrawable : childDrawables) {
			childGeoDrawable.normalDraw();
		}

	}

	@Override
	public void setParentWordView(WordViewImplBase wordView) {
		// The group keeps no view of its own; it only hands the view to each child.
		for (AbstractGeometryDrawable childDrawable : childDrawables) {
			childDrawable.setParentWordView(wordView);
		}
	}

	@Override
	public List<AbstractGeometryDrawable> getChildDrawables() {
		return childDrawables;
	}

	@Override
	public WordLayout getLayout() {
		return null;
	}
}
