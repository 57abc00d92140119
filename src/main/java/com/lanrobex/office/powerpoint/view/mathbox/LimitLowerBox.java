/*
 * Stacks a base expression over a smaller lower limit and centres the narrower part under or over
 * the wider one. generateChildrenBox adds the argument as child 0 and the limit as child 1, one
 * depth deeper with the Lim font scale. size lays out both children and stacks their heights,
 * position places them, and draw paints each at the passed origin plus its offsets.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.LimitLower;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class LimitLowerBox extends MathElemBox {
	private LimitLower limitLower;

	public LimitLowerBox(LimitLower limitLower, GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.limitLower = limitLower;

		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas c) {
		MathElemBox child0 = getChild(0);
		MathElemBox child1 = getChild(1);
		child0.draw(child0.left + x, child0.top + y, c);
		child1.draw(x + child1.left, y + child1.top, c);
	}

	@Override
	public void size() {
		MathElemBox child0 = getChild(0);
		MathElemBox child1 = getChild(1);
		child0.layout();
		child1.layout();
		float w0 = child0.getWidth();
		float w1 = child1.getWidth();
		float h1 = child1.getHeight();
		// The operator font is set only after both children have been laid out.
		if (limitLower.getOptr() != null) {
			if (limitLower.getOptr().getSpanProp() != null) {
				setFont(limitLower.getOptr().getSpanProp(), colorScheme, depth,
						fontSizeScaleType);
			}
		}
		float dw = font.getTextDescentNormal();

		// Both branches stack the heights and keep child 0's ascent, so the baseline is child 0's
		// and the whole limit lies in the descent; only the width source differs.
		if (w0 >= w1) {
			width = w0;
			ascent = child0.getAscent();
			height = child0.getHeight() + child1.getHeight();
			descent = height - ascent;

		} else if (w0 < w1) {
			width = w1;
			ascent = child0.getAscent();
			height = child0.getHeight() + child1.getHeight();
			descent = height - ascent;

		}

	}

	@Override
	public void position() {
		MathElemBox child0 = getChild(0);
		MathElemBox child1 = getChild(1);
		float w0 = child0.getWidth();
		float w1 = child1.getWidth();
		// Child 0's top works out to 0, since size set the ascent to child 0's ascent, and child 1
		// starts at child 0's height; e.g. widths 30 and 10 put child 1 at left + 10.
		if (w0 >= w1) {
			child0.setLeft(left);
			child0.setTop(ascent - child0.getAscent());
			child1.setLeft(left + w0 / 2 - w1 / 2);
			child1.setTop(height - child1.getHeight());
		} else if (w0 < w1) {
			child1.setLeft(left);
			child1.setTop(height - child1.getHeight());
			child0.setLeft(left + w1 / 2 - w0 / 2);
			child0.setTop(ascent - child0.getAscent());
		}

	}

	public LimitLower getLimitLower() {
		return limitLower;
	}

	public void setLimitLower(LimitLower limitLower) {
		this.limitLower = limitLower;
	}

	@Override
	public void generateChildrenBox() {
		if (limitLower.getArg() != null) {
			if (limitLower.getArg().getEquationElem() != null) {
				addChild(new EquationElemBox(limitLower.getArg()
						.getEquationElem(), graphicsContext, colorScheme,
						depth, fontSizeScaleType));
			}
		}
		if (limitLower.getLim() != null) {
			if (limitLower.getLim().getEquationElem() != null) {
				// The limit is built one level deeper using the Lim font scale.
				addChild(new EquationElemBox(limitLower.getLim()
						.getEquationElem(), graphicsContext, colorScheme,
						depth + 1, FontSizeScaleType.Lim));
			}
		}
	}

}
