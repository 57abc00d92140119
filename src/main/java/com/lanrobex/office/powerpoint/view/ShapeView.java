package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.component.visitor.TransformVisitor;
import com.lanrobex.office.powerpoint.connection.SoftConnection;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.util.PointF;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

/**
 * Draws one shape of a sheet. The view places itself from the shape's transform (offset, extents,
 * rotation and flips, EMU converted to pixels and scaled by the enclosing groups): onDraw applies
 * that placement to the canvas, so subclasses draw in the shape's own box of getWidth() x
 * getHeight() pixels. A bound view (e.g. a placeholder's layout counterpart) supplies the transform
 * values the shape leaves unset.
 */
public abstract class ShapeView<T extends Shape> {
	protected final GraphicsContext gc;
	protected final TransformVisitor transform;
	private final Sheet sheet;
	private final T shape;
	private final IGroupScaleProvider groupScaleProvider;
	private final Node connection;
	private final Matrix matrix = new Matrix();
	private final Matrix inverseMatrix = new Matrix();
	private float width;
	private float height;
	private boolean focused;

	/**
	 * A node of the transform chain: the shape's own transform, then those of the bound views.
	 */
	private static final class Node implements SoftConnection<TransformComponent> {
		private final TransformComponent element;
		private Node parent;

		Node(TransformComponent element) {
			this.element = element;
		}

		@Override
		public SoftConnection<TransformComponent> getParent() {
			return parent;
		}

		@Override
		public TransformComponent getElement() {
			return element;
		}
	}

	public ShapeView(GraphicsContext gc, Sheet sheet, T shape, IGroupScaleProvider groupScaleProvider) {
		this.gc = gc;
		this.sheet = sheet;
		this.shape = shape;
		this.groupScaleProvider = groupScaleProvider;
		TransformComponent component = shape.getTransformProperties();
		// A shape with no transform gets an empty one, so the chain always has an element and
		// bound views supply every value.
		this.connection = new Node(component != null ? component : new TransformComponent());
		this.transform = new TransformVisitor(connection);
		computeLayout();
	}

	public GraphicsContext getGraphicsContext() {
		return gc;
	}

	public Sheet getSheet() {
		return sheet;
	}

	public T getShape() {
		return shape;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	protected double getParentGroupXScale() {
		return groupScaleProvider == null ? 1 : groupScaleProvider.getGroupXScale();
	}

	protected double getParentGroupYScale() {
		return groupScaleProvider == null ? 1 : groupScaleProvider.getGroupYScale();
	}

	/**
	 * Takes the transform values this shape leaves unset from the other view's transform.
	 */
	public void bind(ShapeView<?> other) {
		// Replaces any earlier binding rather than adding to it.
		connection.parent = other.connection;
		computeLayout();
	}

	public void unbind() {
		connection.parent = null;
		computeLayout();
	}

	/**
	 * Recomputes the placement, e.g. after the transform or the bindings changed.
	 */
	public void layout() {
		computeLayout();
	}

	/**
	 * Called when the graphics context changed (zoom, DPI); the placement follows it.
	 */
	public void onStatusChanged() {
		computeLayout();
	}

	/**
	 * Asks for a redraw. Views are drawn by their host on each frame, so there is nothing to
	 * schedule here; subclasses call it after changing what they draw.
	 */
	public void invalidate() {
	}

	public void onDraw(Canvas canvas) {
		canvas.concat(matrix);
	}

	/**
	 * Whether the point, in the parent's coordinates, falls inside this shape's box.
	 */
	public boolean inBound(PointF point) {
		// Maps a copy, since mapPoints writes into the array and would move the caller's point.
		// Edges count as inside.
		PointF local = point.clone();
		inverseMatrix.mapPoints(local.point);
		return local.point[0] >= 0 && local.point[0] <= width && local.point[1] >= 0 && local.point[1] <= height;
	}

	public void onFocus() {
		focused = true;
	}

	public void cleanFocus() {
		focused = false;
	}

	private void computeLayout() {
		double xScale = getParentGroupXScale();
		double yScale = getParentGroupYScale();
		Coordinate offset = transform.getOffset();
		Size extents = transform.getExtents();
		float x = (float) (gc.getPixelInEMUS(offset.x) * xScale);
		float y = (float) (gc.getPixelInEMUS(offset.y) * yScale);
		width = (float) (gc.getPixelInEMUS(extents.width) * xScale);
		height = (float) (gc.getPixelInEMUS(extents.heihgt) * yScale);
		matrix.reset();
		// The pre-operations apply to points before the translation, so rotation and flips act in
		// the box's own coordinates, about its centre. The flip applies first, then the rotation.
		matrix.setTranslate(x, y);
		// Rotation (60000ths of a degree) and flips turn the box about its centre.
		float cx = width / 2, cy = height / 2;
		Integer rotation = transform.getRotation();
		if (rotation != null && rotation != 0) {
			// For example, 5400000 gives a 90-degree turn.
			matrix.preRotate(rotation / 60000f, cx, cy);
		}
		boolean flipH = Boolean.TRUE.equals(transform.isHorizontalFlip());
		boolean flipV = Boolean.TRUE.equals(transform.isVerticalFlip());
		if (flipH || flipV) {
			matrix.preScale(flipH ? -1 : 1, flipV ? -1 : 1, cx, cy);
		}
		// Translation, rotation and scales of plus or minus 1 are always invertible, so inBound
		// always has a valid inverse.
		matrix.invert(inverseMatrix);
	}
}
