/*
 * Reads and writes the transform properties of a TransformComponent: rotation, both flips, offset,
 * extents, and the child offset and extents. It works through the getProperty and setProperty
 * methods inherited from ComponentVisitor, bound to the SoftConnection given at construction. Each
 * getter starts from a default value and swallows any Throwable from the lookup, so a failed read
 * returns that default instead of propagating. Setters pass the value straight through with no
 * checks or defaults.
 */
package com.lanrobex.office.powerpoint.component.visitor;

import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.connection.SoftConnection;

/**
 * {@link TransformComponent} 的访问者.
 * 
 * 
 */
public class TransformVisitor extends ComponentVisitor<TransformComponent> {

	public TransformVisitor(SoftConnection<TransformComponent> connection) {
		super(connection);
	}

	public Integer getRotation() {
		// Rotation defaults to 0 only when getProperty throws. A null that is returned without
		// throwing replaces the default and is returned as null.
		Integer result = 0;
		try {
			result = getProperty(TransformComponent.Rotation);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setRotation(Integer rot) {
		setProperty(TransformComponent.Rotation, rot);
	}

	public Boolean isHorizontalFlip() {
		Boolean result = false;
		try {
			result = getProperty(TransformComponent.HorizontalFlip);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setHorizontalFlip(Boolean horizontalFlip) {
		setProperty(TransformComponent.HorizontalFlip, horizontalFlip);
	}

	public Boolean isVerticalFlip() {
		Boolean result = false;
		try {
			result = getProperty(TransformComponent.VerticalFlip);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setVerticalFlip(Boolean verticalFlip) {
		setProperty(TransformComponent.VerticalFlip, verticalFlip);
	}

	public Coordinate getOffset() {
		// A new zero Coordinate is built on each call, so each caller gets its own default object.
		Coordinate result = new Coordinate(0, 0);
		try {
			result = getProperty(TransformComponent.Offset);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setOffset(Coordinate offset) {
		setProperty(TransformComponent.Offset, offset);
	}

	public Size getExtents() {
		// The extents fall back to 0 by 0 when the lookup throws, which equals Size.EMPTY_SIZE
		// under equals.
		Size result = new Size(0, 0);
		try {
			result = getProperty(TransformComponent.Extents);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setExtents(Size size) {
		setProperty(TransformComponent.Extents, size);
	}

	public Coordinate getChildOffset() {
		Coordinate result = new Coordinate(0, 0);
		try {
			result = getProperty(TransformComponent.ChildOffset);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setChildOffset(Coordinate childOffset) {
		setProperty(TransformComponent.ChildOffset, childOffset);
	}

	public Size getChildExtents() {
		Size result = new Size(0, 0);
		try {
			result = getProperty(TransformComponent.ChildExtents);
		} catch (Throwable t) {

		}
		return result;
	}

	public void setChildExtents(Size childExtents) {
		setProperty(TransformComponent.ChildExtents, childExtents);
	}

}
