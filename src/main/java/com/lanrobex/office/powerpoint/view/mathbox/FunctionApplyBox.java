/*
 * Builds the box for a function application from up to two child equation boxes, the function name
 * followed by its argument, created in the constructor before layout. Measuring and placing are
 * inherited from MathElemBox, and draw only delegates to it.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.FunctionApply;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class FunctionApplyBox extends MathElemBox {

	private FunctionApply functionApply;
	
	public FunctionApplyBox(FunctionApply functionApply,
			GraphicsContext graphicsContext, ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		
		this.functionApply = functionApply;
		
		// Children are created before layout so the inherited layout sees them; a part gets a box
		// only when it has an equation element.
		generateChildrenBox();
		
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas c) {
		super.draw(x, y, c);
	}

	public FunctionApply getFunctionApply() {
		return functionApply;
	}

	public void setFunctionApply(FunctionApply functionApply) {
		this.functionApply = functionApply;
	}

	@Override
	public void generateChildrenBox() {
		// The name is added first, so when both parts exist it is child 0 and the argument is
		// child 1.
		if (functionApply.getfName() != null) {
			if (functionApply.getfName().getEquationElem() != null) {
				addChild(new EquationElemBox(functionApply.getfName()
						.getEquationElem(), graphicsContext, colorScheme, depth,
						fontSizeScaleType));
			}
		}
		if (functionApply.getArg() != null) {
			if (functionApply.getArg().getEquationElem() != null) {
				addChild(new EquationElemBox(functionApply.getArg()
						.getEquationElem(), graphicsContext, colorScheme, depth,
						fontSizeScaleType));
			}
		}
	}

}
