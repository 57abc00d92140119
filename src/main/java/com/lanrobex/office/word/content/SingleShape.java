package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;

/**
 * A shape that is not a group: one geometry with its fill, outline and text.
 */
public class SingleShape extends Shape {
	private static final long serialVersionUID = 1L;

	public SingleShape(ShapeProperty shapeProperty) {
		super(shapeProperty);
	}

	@Override
	public SingleShape clone() throws CloneNotSupportedException {
		// Only the property (cloned) and the word position are carried over to the copy.
		SingleShape shape = new SingleShape(shapeProperty.clone());
		shape.wordX = wordX;
		shape.wordY = wordY;
		return shape;
	}

	@Override
	public boolean isGroupShape() {
		return false;
	}

	@Override
	public boolean isSingleShape() {
		return true;
	}
}
