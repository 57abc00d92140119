/*
 * Builds the box of a whole equation. It adds one child box per equation element, each made with
 * the same graphics context, colour scheme, depth and font-size scale, and then runs the inherited
 * layout over them.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import com.lanrobex.office.powerpoint.math.Equation;
import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

/**
 * Box for one equation: its elements side by side on a common baseline.
 */
public class EquationBox extends MathElemBox {
	private final Equation equation;

	public EquationBox(Equation equation, GraphicsContext gc, ColorScheme colorScheme, int depth, FontSizeScaleType ft) {
		super(gc, colorScheme, depth, ft);
		this.equation = equation;
		// Children are added before layout is called, so layout has them to place.
		this.generateChildrenBox();
		this.layout();
	}

	@Override
	public void generateChildrenBox() {
		for (EquationElem elem : equation.getEquationElemList()) {
			this.addChild(new EquationElemBox(elem, this.graphicsContext, this.colorScheme, this.depth, this.fontSizeScaleType));
		}
	}
}
