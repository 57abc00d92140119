/*
 * Wraps one equation argument. Drawing, sizing and positioning are left to the base class, so no
 * decoration of its own is drawn. When the argument carries any ArgumentSize, the child is built
 * at depth 1 with the Arg scale type instead of this box's depth and scale.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Box;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class BoxBox extends MathElemBox {

	private Box box;

	public BoxBox(Box box, GraphicsContext ctx, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		super(ctx, colorScheme, depth, fontSizeScaleType);
		this.box = box;
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		// Only delegates; no frame or marker is drawn around the child here.
		super.draw(x, y, canvas);
	}

	public Box getBox() {
		return box;
	}

	public void setBox(Box box) {
		this.box = box;
	}

	@Override
	public void generateChildrenBox() {
		if (box.getArg() != null && box.getArg().getEquationElem() != null) {
			if (box.getArg().ArgumentSize() != null) {
				// Any non-null ArgumentSize triggers the reset, whatever its value.
				addChild(new EquationElemBox(box.getArg().getEquationElem(), graphicsContext, colorScheme, 1,
						FontSizeScaleType.Arg));
			} else {
				addChild(new EquationElemBox(box.getArg().getEquationElem(), graphicsContext, colorScheme, depth,
						fontSizeScaleType));
			}
		}
	}

}
