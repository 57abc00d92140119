/*
 * Places a base with a superscript to its right. generateChildrenBox() adds the base, then the
 * superscript at depth + 1 and Sup scale. size() lays out both and computes how high the
 * superscript's top sits above the baseline. position() turns that into child offsets, which
 * draw() adds to its origin. high_ascent passes from size() to position(), and layout() zeroes it
 * before each pass.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Superscript;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class SuperscriptBox extends MathElemBox {

	private Superscript superscript;

	public SuperscriptBox(Superscript superscript, GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.superscript = superscript;
		this.generateChildrenBox();
		this.layout();
	}

	private float high_ascent;// 上面上标的高度

	@Override
	public void draw(float x, float y, Canvas canvas) {

		MathElemBox base = getChild(0);
		MathElemBox sup = getChild(1);

		base.draw(x + base.getLeft(), y + base.getTop(), canvas);
		sup.draw(x + sup.getLeft(), y + sup.getTop(), canvas);
	}

	@Override
	public void layout() {
		high_ascent = 0;
		super.layout();
	}

	@Override
	public void size() {
		if (superscript.getOptr() != null
				&& superscript.getOptr().getSpanProp() != null) {
			setFont(superscript.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}

		MathElemBox firstBox = getChild(0);
		MathElemBox secondBox = getChild(1);

		firstBox.layout();
		secondBox.layout();

		width = firstBox.getWidth() + secondBox.getWidth();

		// v scales with the operator font's descent; a descent of 4 gives v = 11.
		float v = font.getTextDescentNormal() * 2.75f;

		high_ascent = secondBox.getAscent() + 0.55f * v;// 上标的升高高度 往上调
		// Worked case with v = 11, base ascent 12, sup ascent 6 and sup height 8: high_ascent =
		// 12.05, above the 10.85 threshold, so it stays. The superscript's bottom then sits 4.05
		// above the baseline, over absHigh 2.75, so 12.05 is final.
		if (high_ascent < firstBox.getAscent() + secondBox.getAscent() - 0.65f
				* v)
			high_ascent = firstBox.getAscent() + secondBox.getAscent() - 0.8f
					* v;
		// 上标底部至少高出基线 absHigh
		float hw = high_ascent - secondBox.getHeight();
		float absHigh = 0.25f * v;
		if (hw < absHigh) {
			high_ascent = secondBox.getHeight() + absHigh;
		}

		// The box ascent is the larger of the base ascent and high_ascent, which is 12.05 in the
		// example. Descent stays the base's, because the absHigh rule keeps the superscript's
		// bottom above the baseline.
		ascent = firstBox.getAscent();
		if (high_ascent > firstBox.getAscent())
			ascent = high_ascent;

		descent = firstBox.getDescent();

		height = ascent + descent;
	}

	@Override
	public void position() {
		MathElemBox base = getChild(0);
		MathElemBox sup = getChild(1);

		// 向左对齐
		base.setLeft(left);
		base.setTop(ascent - base.getAscent());
		sup.setLeft(left + base.getWidth());
		// Tops are offsets from this box's top edge, so the superscript's top sits ascent -
		// high_ascent down, which is 0 in the example.
		sup.setTop(ascent - high_ascent);
	}

	public Superscript getSuperscript() {
		return superscript;
	}

	public void setSuperscript(Superscript superscript) {
		this.superscript = superscript;
	}

	@Override
	public void generateChildrenBox() {
		if (superscript.getArg() != null
				&& superscript.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(superscript.getArg().getEquationElem(),
					graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}

		if (superscript.getSup() != null
				&& superscript.getSup().getEquationElem() != null) {
			addChild(new EquationElemBox(superscript.getSup().getEquationElem(),
					graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sup));

		}

	}

}
