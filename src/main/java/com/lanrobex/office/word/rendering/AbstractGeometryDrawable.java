/*
 * Base for drawables that place a document shape on the canvas. The constructor and update()
 * record where the shape sits, and comuteMatrix turns position, size, flip, rotation and wrap type
 * into one Matrix. draw() concatenates that Matrix onto the canvas before subclasses paint.
 * Offsets and sizes are multiplied by the enclosing group's scale, read through an
 * IGroupScaleProvider, which is a fixed 1:1 provider for outermost shapes. editBegin and editEnd
 * switch a mode that leaves out flip and rotation, and each rebuilds the matrix at once.
 */
package com.lanrobex.office.word.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.util.Utils;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.util.List;

public abstract class AbstractGeometryDrawable extends WordDrawable {

	private boolean inEditMode = false;

	protected IWordDocument wordDocument;
	protected WordImageLoader imgLoader;
	/**
	 * Scale source given by the caller: createScaleProvider for a top-level shape, or the
	 * containing GroupGeometryDrawable for a child.
	 */
	protected IGroupScaleProvider groupScale;

	boolean isInGroup = false;

	protected int shapeId = -1;
	private WordLayout parentWordLayout = null;

	protected Shape shape;

	/**
	 * Document position of the shape's top-left corner; it is set only for shapes outside a group,
	 * so for group children it stays 0.
	 */
	protected float wordX;
	protected float wordY;

	protected Matrix matrix;

	public AbstractGeometryDrawable(int shapeId, Shape shape, IWordDocument document,
			WordImageLoader imgLoader, IGroupScaleProvider groupSacle,
			boolean isInGroup) {
		this.shapeId = shapeId;
		this.shape = shape;
		this.wordDocument = document;
		this.imgLoader = imgLoader;
		this.groupScale = groupSacle;
		this.isInGroup = isInGroup;

		// Group children are placed from their offsets inside comuteMatrix, so they do not read
		// the document position.
		if (!this.isInGroup) {
			wordX = this.shape.WordX();
			wordY = this.shape.WordY();
		}

		matrix = new Matrix();

		comuteMatrix();

	}

	/**
	 * Starts with reset, so it can run again after update, editBegin or editEnd without stacking
	 * transforms on the previous ones.
	 */
	private void comuteMatrix() {

		float offsetX = (float) (shape.OffsetX() * getParentGroupXScale());
		float offsetY = (float) (shape.OffsetY() * getParentGroupYScale());
		float width = (float) (shape.Width() * getParentGroupXScale());
		float height = (float) (shape.Height() * getParentGroupYScale());
		float rotation = shape.Rotaion();

		matrix.reset();

		// 要注意这几个变换的次序，一定要先Flip再Rotate，否则显示的效果就不对了.

		// 先翻转
		if (shape.HorizontalFlip() && width > 0 && !inEditMode) {
			// Mirrors about the box's vertical center line so the box stays in place; for width
			// 40, a point at x=0 lands on x=40. Zero or negative sizes and edit mode skip the
			// flip.
			matrix.postScale(-1, 1, width / 2, 0);
		}
		if (shape.VerticalFlip() && height > 0 && !inEditMode) {
			matrix.postScale(1, -1, 0, height / 2);
		}

		// 再旋转
		if (!isInGroup) {

			ShapeAroundType aroundType = shape.AroundType();

			// These wrap types are placed at the stored document coordinates; any other wrap type,
			// and every group child, is placed at the shape's offsets instead.
			if (ShapeAroundType.LineInTextBelow == aroundType
					|| ShapeAroundType.FloatOverText == aroundType
					|| ShapeAroundType.Square == aroundType
					|| ShapeAroundType.Tight == aroundType
					|| ShapeAroundType.Through == aroundType) {
				matrix.postTranslate(wordX, wordY);
				if (!inEditMode) {
					matrix.postRotate(rotation, wordX + width / 2, wordY
							+ height / 2);
				}
			} else {
				matrix.postTranslate(offsetX, offsetY);
				if (!inEditMode) {
					matrix.postRotate(rotation, offsetX + width / 2, offsetY
							+ height / 2);
				}
			}

		} else {
			matrix.postTranslate(offsetX, offsetY);
			if (!inEditMode) {
				matrix.postRotate(rotation, offsetX + width / 2, offsetY
						+ height / 2);
			}
		}

		// 对于Inline和TopAndBottom的Shape也要做一下Matrix的变换
		// 首先确定Shape的CenterX和CenterY
		// 然后将这个Shape的中心点与对应的Word中序列化时存储的中心点偏移，对图形进行平移
		// 其他环绕方式已经是最终的计算位置了，不需要再修改了
		if (!isInGroup) {
			ShapeAroundType aroundType = shape.AroundType();

			// Aligns the center of the offset box with the stored center. Example: wordX 100 with
			// bounds width 50 gives center 125; offsetX 10 with width 40 gives center 30; moveX is
			// -95, so the post-translate of +95 puts the center at 125.
			if (ShapeAroundType.Inline == aroundType
					|| ShapeAroundType.TopAndBottom == aroundType) {
				Rectangle shapeRect = shape.ShapeBounds();
				float shapeCenterX = wordX + shapeRect.width / 2; // Word序列化对象中保留的中心点x
				float shapeCenterY = wordY + shapeRect.height / 2; // Word序列化对象中保留的中心点y

				float moveX = (offsetX + width / 2) - shapeCenterX;
				float moveY = (offsetY + height / 2) - shapeCenterY;

				matrix.postTranslate(-moveX, -moveY);
			}
		}

	}

	@Override
	public void draw(Canvas canvas) {
		canvas.concat(matrix);
	}

	/**
	 * The constructor already calls this through comuteMatrix, so the provider must be passed in
	 * non-null.
	 */
	protected double getParentGroupXScale() {
		return groupScale.getGroupXScale();
	}

	protected double getParentGroupYScale() {
		return groupScale.getGroupYScale();
	}

	/**
	 * 最外层的AbstractGeometryDrawable默认的缩放率
	 */
	public static IGroupScaleProvider createScaleProvider() {
		return new IGroupScaleProvider() {

			@Override
			public double getGroupYScale() {
				return 1;
			}

			@Override
			public double getGroupXScale() {
				return 1;
			}
		};
	}

	/**
	 * 获取原始宽度和高度
	 */
	public long[] getSize() {
		// Uses the unscaled shape bounds, not the group-scaled width and height that the matrix
		// uses.
		long[] result = new long[2];
		result[0] = shape.ShapeBounds().width;
		result[1] = shape.ShapeBounds().height;
		return result;
	}

	/**
	 * Update position of shape根据新的位置移动图形
	 */
	public void update(int x, int y){
		// Only a shape outside a group stores the new position and writes it back to the shape; a
		// group child just rebuilds its matrix from unchanged offsets.
		if (!isInGroup) {			
			wordX = x;
			wordY = y;	
			shape.updateLeftTop(wordX, wordY);
		}
		comuteMatrix();
	}
	
	public ShapeAroundType getShapeAroundType() {
		return (ShapeAroundType) shape.getShapeTransform().getAroundType()
				.getValue();
	}

	public int getLayerLevel() {
		ShapeAroundType type = getShapeAroundType();
		return type.layerLevel();
	}

	@Override
	public String toString() {
		return String
				.format("AbstractGeometryDrawable ShapeAroundType[%s],WordX[%f],WordY[%f]",
						getShapeAroundType().toString(), wordX, wordY);
	}

	public Shape getShape() {
		return shape;
	}

	public Drawable createDrawableFromShape(Context context) {
		return Utils.createDrawableFromShape(shapeId, shape, context,
				wordDocument, imgLoader);
	}

	public AbstractGeometryDrawable setParentWordLayout(WordLayout wordLayout) {
		// Only the first non-null layout is kept; later calls change neither the parent nor the
		// word view.
		if (parentWordLayout == null && wordLayout != null) {
			parentWordLayout = wordLayout;
			setParentWordView(wordLayout.getWordView());
		}
		return this;
	}

	public WordLayout getParentWordLayout() {
		return parentWordLayout;
	}

	public int getShapeId() {
		return shapeId;
	}
	

	public abstract WordLayout getLayout();
	
	public abstract void normalDraw();

	public abstract void setParentWordView(WordViewImplBase wordView);

	public abstract SingleGeometryDrawable getSingleGeometryDrawableForLocation(
			int x, int y);

	public abstract List<AbstractGeometryDrawable> getChildDrawables();

	public void editBegin() {
		inEditMode = true;
		comuteMatrix();
	}

	public void editEnd() {
		inEditMode = false;
		comuteMatrix();
	}
	
}
