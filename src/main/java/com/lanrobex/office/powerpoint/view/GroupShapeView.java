/*
 * Builds, lays out, draws and hit-tests a group of child shape views inside the group's own child
 * coordinate system. The constructor first derives per-axis scales from the group extents over the
 * child extents. It then creates a view for each child model shape, passing itself as their scale
 * provider, and finally builds a translation matrix from the child offset. Layout, status changes
 * and focus clearing are forwarded to every child. Drawing applies the translation, and hit
 * testing maps points back through its inverse. Scales multiply with the parent provider's, so
 * nested groups compound.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.util.PointF;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Child views are kept in model order, which is both the drawing order and the hit-test order.
 */
public class GroupShapeView extends ShapeView<GroupShape> implements IGroupScaleProvider {
	
	protected List<ShapeView<?>> childViews;
	private Matrix childMatrix;
	private Matrix childInverseMatrix;
	private double childXScale;
	private double childYScale;

	public GroupShapeView(GraphicsContext gc, Sheet sheet, GroupShape obj, IGroupScaleProvider groupScaleProvider) {
		super(gc, sheet, obj, groupScaleProvider);

		computGroupScale();

		this.childViews = new ArrayList<ShapeView<?>>();
		this.childMatrix = new Matrix();
		this.childInverseMatrix = new Matrix();

		if (buildChildInInit()) {
			for (Iterator<Shape> it = obj.getChildIterator(); it.hasNext();) {
				this.childViews.add(ShapeViewBuilder.buildShapeView(gc, sheet, it.next(), this));
			}
		}

		computeMatrix();
	}

	/**
	 * A zero child extent falls back to a scale of 1 instead of dividing by zero. For example, a
	 * width of 2,000,000 over a child width of 1,000,000 gives childXScale 2.0, and under a parent
	 * scale of 1.5, getGroupXScale returns 3.0.
	 */
	private void computGroupScale() {
		//组本身的大小
		Size extents = transform.getExtents();
		//子坐标系的大小
		Size chExtends = transform.getChildExtents();
		long chCX = chExtends.width;
		long chCY = chExtends.heihgt;
		if(chCX != 0)
		childXScale = (double)extents.width/chCX;
		else
		childXScale = 1; 
		if(chCY != 0)
		childYScale = (double)extents.heihgt/chCY; 
		else
		childYScale = 1;
	}

	/**
	 * 根据子坐标系偏移计算子视图的平移矩阵及其逆矩阵
	 */
	private void computeMatrix() {
		// Must run after computGroupScale because the offset is scaled by the cumulative group
		// scale. The negative translation moves content at the child offset to the group origin,
		// and the inverse adds the offset back for hit tests.
		Coordinate coord = transform.getChildOffset();
		float x = (float)(gc.getPixelInEMUS(coord.x) *getGroupXScale());
		float y = (float) (gc.getPixelInEMUS(coord.y)*getGroupYScale());
		childMatrix.setTranslate(-x, -y);
		childMatrix.invert(childInverseMatrix);
	}

	@Override
	public void bind(ShapeView<?> newView) {
		// Groups cannot be bound to another view; calling either method throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public void unbind() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void layout() {
		super.layout();
		// The matrix is recomputed before children lay out so it follows any scale or transform
		// change picked up by super.layout.
		computeMatrix();
		for (ShapeView<?> childView : childViews) {
			childView.layout();
		}
	}

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
		for (ShapeView<?> childView : childViews) {
			childView.onStatusChanged();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The outer save/restore removes the child translation after drawing; the per-child pair
		// keeps each child's canvas changes from reaching its siblings.
		canvas.save();
		{
			canvas.concat(childMatrix);
			for (Iterator<ShapeView<?>> it = this.childViews.iterator(); it.hasNext();) {
				canvas.save();
				ShapeView<?> childView = it.next();
				childView.onDraw(canvas);
				canvas.restore();
			}
		}
		canvas.restore();
	}

	@Override
	public void cleanFocus() {
		super.cleanFocus();

		for (ShapeView<?> childView : childViews) {
			childView.cleanFocus();
		}
	}
	
	@Override
	public boolean inBound(PointF point) {
		// A point inside the group's box counts only if it also hits a child, so empty areas of
		// the group are not hits.
		if( super.inBound(point) ) {
			return inChildBound(point);
		}else {
			return false;
		}
	}
	
	
	protected boolean inChildBound(PointF point){
		// Works on a clone so the caller's point stays in group coordinates. The first child in
		// list order that contains the point gets focus and ends the search.
		PointF current = point.clone();
		childInverseMatrix.mapPoints(current.point);
		
		for (ShapeView<?> childView : childViews) {

			if( childView.inBound(current) ) {
				childView.onFocus();
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Lets subclasses that return false from buildChildInInit supply their own children.
	 */
	public void appendChild(ShapeView<?> child) {
		childViews.add(child);
	}

  @Override
	public double getGroupXScale(){
		return getParentGroupXScale() * childXScale;
	}
	
	 @Override
	public double getGroupYScale() {
		return getParentGroupYScale() * childYScale;
	}
	
	/**
	 * 是否在构造时创建子视图；子类可返回false并自行通过appendChild添加子视图
	 * @return
	 */
	protected boolean buildChildInInit(){
		return true;
	};
}
