/*
 * Lays out an upper-limit construct as a base expression with a smaller limit expression stacked
 * directly above it. The constructor builds the child boxes from the LimitUpper model and then
 * runs layout. Layout calls size to measure both children and this box, then position to place
 * them, and draw walks the same two children using those offsets. Child 0 is the base and child 1
 * is the limit, and size, position and draw all rely on both being present.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.LimitUpper;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class LimitUpperBox extends MathElemBox {
	private LimitUpper limitUpper;

	public LimitUpperBox(LimitUpper limitUpper,
			GraphicsContext graphicsContext, ColorScheme colorScheme,
			int depth, FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.limitUpper = limitUpper;
		// generateChildrenBox must run before layout, because size and position read the children
		// it adds; limitUpper is assigned first because generateChildrenBox reads it.
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float left, float top, Canvas canvas) {
		MathElemBox baseBox = getChild(0);
		MathElemBox limitBox = getChild(1);
		// Child offsets are relative to this box, so they are added to the origin passed in; the
		// base is drawn before the limit.
		baseBox.draw(left + baseBox.left, top + baseBox.top, canvas);
		limitBox.draw(left + limitBox.left, top + limitBox.top, canvas);
	}

	@Override
	public void size() {
		MathElemBox baseBox = getChild(0);
		MathElemBox limitBox = getChild(1);
		baseBox.layout();
		limitBox.layout();
		float opBoxWidth = baseBox.getWidth();
		float limBoxWidth = limitBox.getWidth();
		float limBoxHeight = limitBox.getHeight();
		if (limitUpper.getOptr() != null
				&& limitUpper.getOptr().getSpanProp() != null)
			setFont(limitUpper.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		font.getTextDescentNormal();
		// The box is as wide as the wider child, and the limit's full height sits above the base's
		// ascent, so the baseline stays the base's; e.g. limit height 12, base ascent 20 and
		// descent 6 give ascent 32, descent 6 and height 38.
		if (opBoxWidth >= limBoxWidth) {
			ascent = limBoxHeight + baseBox.getAscent();
			descent = baseBox.getDescent();
			width = opBoxWidth;
			height = ascent + descent;
		} else if (opBoxWidth < limBoxWidth) {
			ascent = limBoxHeight + baseBox.getAscent();
			descent = baseBox.getDescent();
			width = limBoxWidth;
			height = ascent + descent;
		}

	}

	@Override
	public void position() {
		MathElemBox baseBox = getChild(0);
		MathElemBox limitBox = getChild(1);
		float opBoxWidth = baseBox.getWidth();
		float limBoxWidth = limitBox.getWidth();
		// The narrower child is centred over the wider one: base width 40 and limit width 20 put
		// the limit at left + 10. The base top is this box's ascent minus the base ascent, which
		// is the limit height, so the base starts just under the limit.
		if (opBoxWidth >= limBoxWidth) {
			baseBox.setLeft(left);
			baseBox.setTop(ascent - baseBox.getAscent());
			limitBox.setLeft(left + opBoxWidth / 2.0f - limBoxWidth / 2.0f);
			limitBox.setTop(top);
		} else if (opBoxWidth < limBoxWidth) {
			limitBox.setLeft(left);
			limitBox.setTop(top);
			baseBox.setLeft(left + limBoxWidth / 2.0f - opBoxWidth / 2.0f);
			baseBox.setTop(ascent - baseBox.getAscent());
		}

	}

	public LimitUpper getLimitUpper() {
		return limitUpper;
	}

	public void setLimitUpper(LimitUpper limitUpper) {
		this.limitUpper = limitUpper;
	}

	@Override
	public void generateChildrenBox() {
		if (limitUpper.getArg() != null
				&& limitUpper.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(limitUpper.getArg().getEquationElem(),
					graphicsContext, colorScheme, depth, fontSizeScaleType));
		}
		if (limitUpper.getLim() != null
				&& limitUpper.getLim().getEquationElem() != null) {
			// The limit gets depth + 1 and the Lim scale type, which MathElemBox.setFont maps to a
			// size factor of 0.6666667 per depth level.
			addChild(new EquationElemBox(limitUpper.getLim().getEquationElem(),
					graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Lim));
		}
	}

}
