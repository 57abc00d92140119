/*
 * Places a base with a subscript to its right. generateChildrenBox() adds the base, then the
 * subscript at depth + 1 and Sub scale. size() lays out both and computes how far the subscript
 * drops below the baseline. position() turns that into child offsets, which draw() adds to its
 * origin. low_descent is written by size() and read by position(), and layout() zeroes it before
 * each pass.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Subscript;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class SubscriptBox extends MathElemBox {

	private Subscript subscript;

	public SubscriptBox(Subscript subscript, GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);

		this.subscript = subscript;
		this.generateChildrenBox();
		this.layout();
	}

	private float low_descent;// 下面下标的高度

	@Override
	public void draw(float x, float y, Canvas canvas) {

		MathElemBox temp = getChild(0);
		MathElemBox temp2 = getChild(1);

		temp.draw(x + temp.getLeft(), y + temp.getTop(), canvas);

		temp2.draw(x + temp2.getLeft(), y + temp2.getTop(), canvas);

	}

	@Override
	public void layout() {
		low_descent = 0;
		super.layout();
	}

	@Override
	public void size() {
		if (subscript.getOptr() != null
				&& subscript.getOptr().getSpanProp() != null) {
			setFont(subscript.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}

		MathElemBox firstBox = getChild(0);
		MathElemBox secondBox = getChild(1);

		firstBox.layout();
		secondBox.layout();

		width = firstBox.getWidth() + secondBox.getWidth();

		// v scales with the operator font's descent; a descent of 4 gives v = 11.
		float v = font.getTextDescentNormal() * 2.75f;

		// 下面是下标标物高度
		low_descent = secondBox.getDescent() + 0.35f * v;// 下标下降量
		// Worked case with v = 11, base descent 4, sub descent 2 and sub height 10: low_descent =
		// 5.85, above the floor of 5.1. The subscript then rises 4.15 above the baseline, under
		// the 8.8 cap, so 5.85 stands.
		if (low_descent < (firstBox.getDescent() + 0.1f * v))
			low_descent = firstBox.getDescent() + 0.1f * v;
		float t = secondBox.getHeight() - low_descent;
		// abs 下标高出基线部分的最大值
		float abs = 0.8f * v;
		if (t > abs)
			low_descent = secondBox.getHeight() - abs;

		// The subscript never raises the box: ascent comes from the base alone. Descent grows only
		// if the subscript drops further than the base does.
		this.ascent = firstBox.getAscent();

		this.descent = firstBox.getDescent();

		if (low_descent > firstBox.getDescent())
			descent = low_descent;

		height = ascent + descent;
	}

	@Override
	public void position() {
		MathElemBox base = getChild(0);
		MathElemBox sub = getChild(1);

		// 向左对齐
		base.setLeft(left);
		base.setTop(ascent - base.getAscent());
		sub.setLeft(left + base.getWidth());
		// The subscript's bottom lands low_descent below the baseline. In the example its top is
		// ascent + 5.85 - 10, which is 4.15 above the baseline.
		sub.setTop(ascent + low_descent - sub.getHeight());

	}

	public Subscript getSubscript() {
		return subscript;
	}

	public void setSubscript(Subscript subscript) {
		this.subscript = subscript;
	}

	@Override
	public void generateChildrenBox() {
		if (subscript.getArg() != null
				&& subscript.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(subscript.getArg().getEquationElem(),
					graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}

		if (subscript.getSub() != null
				&& subscript.getSub().getEquationElem() != null) {
			addChild(new EquationElemBox(subscript.getSub().getEquationElem(),
					graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sub));

		}

	}

}
