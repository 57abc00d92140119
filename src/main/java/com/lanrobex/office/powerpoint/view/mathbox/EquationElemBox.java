/*
 * Wraps one equation element as a box. The constructor stores the element, builds its children
 * through the inherited buildChildren with this box's context, color scheme, depth and scale type,
 * and then lays them out. draw defers to the base class.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class EquationElemBox extends MathElemBox {
	private EquationElem equationElem;

	public EquationElemBox(EquationElem equationElem, GraphicsContext gc,
			ColorScheme colorScheme, int depth, FontSizeScaleType ft) {
		super(gc, colorScheme, depth, ft);
		this.equationElem = equationElem;
		this.generateChildrenBox();
		this.layout();
	}

	@Override
	public void draw(float left, float top, Canvas canvas) {
		super.draw(left, top, canvas);
	}

	@Override
	public void generateChildrenBox() {
		buildChildren(this.equationElem, this.graphicsContext, this.colorScheme, this.depth, fontSizeScaleType);
	}

	public EquationElem getEquationElem() {
		return this.equationElem;
	}

	/**
	 * Setting a new element does not rebuild the children or repeat layout.
	 */
	public void setEquationElem(EquationElem equationElem) {
		this.equationElem = equationElem;
	}
}
