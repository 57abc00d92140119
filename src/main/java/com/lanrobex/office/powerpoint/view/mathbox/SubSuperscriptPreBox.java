/*
 * Places a superscript and a subscript to the left of a base. generateChildrenBox() adds base,
 * superscript and subscript children (indices 0, 1, 2), with the scripts at depth + 1 and Sup/Sub
 * scale. size() lays them out and computes how far the scripts rise and drop. position() stacks
 * the scripts in one column ahead of the base and right-aligns the narrower script against the
 * base. The vertical rules match the trailing-script box but use a unit of 2.75 times the font
 * descent. high_ascent and low_descent pass from size() to position(), and layout() zeroes them
 * before each pass.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.SubSuperscriptPre;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class SubSuperscriptPreBox extends MathElemBox {

	private SubSuperscriptPre subSuperscriptPre;

	public SubSuperscriptPreBox(SubSuperscriptPre subSuperscriptPre,
			GraphicsContext graphicsContext, ColorScheme colorScheme,
			int depth, FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.subSuperscriptPre = subSuperscriptPre;
		this.generateChildrenBox();
		this.layout();
	}

	private float high_ascent;// 上面上标的高度
	private float low_descent;// 下面下标的高度

	@Override
	public void draw(float x, float y, Canvas canvas) {

		MathElemBox sup = getChild(1);
		MathElemBox sub = getChild(2);
		MathElemBox base = getChild(0);

		// The scripts are painted before the base; each child draws at this box's origin plus its
		// own offset.
		sup.draw(x + sup.getLeft(), y + sup.getTop(), canvas);

		sub.draw(x + sub.getLeft(), y + sub.getTop(), canvas);

		base.draw(x + base.getLeft(), y + base.getTop(), canvas);

	}

	@Override
	public void layout() {
		high_ascent = 0;
		low_descent = 0;
		super.layout();
	}

	@Override
	public void size() {
		if (subSuperscriptPre.getOptr() != null
				&& subSuperscriptPre.getOptr().getSpanProp() != null) {
			setFont(subSuperscriptPre.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}

		MathElemBox sup = getChild(1);
		MathElemBox sub = getChild(2);
		MathElemBox base = getChild(0);

		sup.layout();
		sub.layout();
		base.layout();

		float sw = sup.getWidth();
		float tw = sub.getWidth();
		// The script column is as wide as the wider script.
		width = base.getWidth() + (sw > tw ? sw : tw);

		// With a descent of 4, v = 11. The superscript's top starts 6.05 above its own ascent, its
		// bottom must clear the baseline by 2.75, and the subscript drops at least 3.85 past its
		// own descent.
		float v = font.getTextDescentNormal() * 2.75f;
		high_ascent = sup.getAscent() + 0.55f * v;
		// When the test holds, the value is set 0.8v below the sum rather than 0.65v. For example,
		// base ascent 20 and sup ascent 6 with v = 11 first give 12.05, which is under 18.85, so
		// high_ascent becomes 17.2.
		if (high_ascent < base.getAscent() + sup.getAscent() - 0.65f * v)
			high_ascent = base.getAscent() + sup.getAscent() - 0.8f * v;
		float hw = high_ascent - sup.getHeight();
		float absHigh = 0.25f * v;
		if (hw < absHigh) {
			high_ascent = sup.getHeight() + absHigh;
		}

		low_descent = sub.getDescent() + 0.35f * v;
		if (low_descent < (base.getDescent() + 0.1f * v))
			low_descent = base.getDescent() + 0.1f * v;
		// t is how far the subscript's top rises above the baseline. It is capped at 0.8v, which
		// pushes a tall subscript further down.
		float t = sub.getHeight() - low_descent;
		float abs = 0.8f * v;
		if (t > abs)
			low_descent = sub.getHeight() - abs;

		this.ascent = base.getAscent();
		if (high_ascent > base.getAscent())
			ascent = high_ascent;

		this.descent = base.getDescent();

		if (low_descent > base.getDescent())
			descent = low_descent;

		height = ascent + descent;
	}

	@Override
	public void position() {

		MathElemBox sup = getChild(1);
		MathElemBox sub = getChild(2);
		MathElemBox base = getChild(0);

		// Equal widths need no shift. Otherwise the narrower script moves right by the width
		// difference so both end at the base's left edge. For example, sw 10 and tw 6 put the
		// subscript at left + 4 and the base at left + 10.
		float sw = sup.getWidth();
		float tw = sub.getWidth();
		if (sw == tw) {
			sup.setLeft(left);
			sup.setTop(ascent - high_ascent);
			sub.setLeft(left);
			sub.setTop(ascent + low_descent - sub.getHeight());
			base.setLeft(left + sw);
			base.setTop(ascent - base.getAscent());
		} else if (sw > tw) {
			sup.setLeft(left);
			sup.setTop(ascent - high_ascent);
			sub.setLeft(left + sw - tw);
			sub.setTop(ascent + low_descent - sub.getHeight());
			base.setLeft(left + sw);
			base.setTop(ascent - base.getAscent());
		} else if (tw > sw) {
			sub.setLeft(left);
			sub.setTop(ascent + low_descent - sub.getHeight());
			sup.setLeft(left + tw - sw);
			sup.setTop(ascent - high_ascent);
			base.setLeft(left + tw);
			base.setTop(ascent - base.getAscent());
		}

	}

	public SubSuperscriptPre getSubSuperscriptPre() {
		return subSuperscriptPre;
	}

	public void setSubSuperscriptPre(SubSuperscriptPre subSuperscriptPre) {
		this.subSuperscriptPre = subSuperscriptPre;
	}

	@Override
	public void generateChildrenBox() {
		if (subSuperscriptPre.getArg() != null
				&& subSuperscriptPre.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(subSuperscriptPre.getArg()
					.getEquationElem(), graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}

		if (subSuperscriptPre.getSup() != null
				&& subSuperscriptPre.getSup().getEquationElem() != null) {
			addChild(new EquationElemBox(subSuperscriptPre.getSup()
					.getEquationElem(), graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sup));

		}

		if (subSuperscriptPre.getSub() != null
				&& subSuperscriptPre.getSub().getEquationElem() != null) {
			addChild(new EquationElemBox(subSuperscriptPre.getSub()
					.getEquationElem(), graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sub));
		}

	}

}
