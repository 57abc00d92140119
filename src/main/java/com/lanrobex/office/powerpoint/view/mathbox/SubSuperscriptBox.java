/*
 * Builds and places a base with a superscript and a subscript to its right. generateChildrenBox()
 * adds child boxes for base, superscript and subscript in that order, with the scripts at depth +
 * 1 and Sup/Sub scale. size() lays out each child and works out how far the scripts sit from the
 * baseline. position() turns those values into child offsets, which draw() adds to its origin.
 * high_ascent and low_descent are written by size() and read by position(), so size must run
 * first; layout() zeroes them before each pass.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.SubSuperscript;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class SubSuperscriptBox extends MathElemBox {

	private SubSuperscript subSuperscript;

	public SubSuperscriptBox(SubSuperscript subSuperscript,
			GraphicsContext graphicsContext, ColorScheme colorScheme,
			int depth, FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.subSuperscript = subSuperscript;
		this.generateChildrenBox();
		this.layout();
	}

	private float high_ascent;// 上面上标的高度
	private float low_descent;// 下面下标的高度

	@Override
	public void draw(float x, float y, Canvas canvas) {

		// Children are fetched by the index order in which generateChildrenBox adds them: 0 base,
		// 1 superscript, 2 subscript.
		MathElemBox temp = getChild(0);
		MathElemBox temp2 = getChild(1);
		MathElemBox temp3 = getChild(2);

		temp.draw(x + temp.getLeft(), y + temp.getTop(), canvas);
		temp2.draw(x + temp2.getLeft(), y + temp2.getTop(), canvas);
		temp3.draw(x + temp3.getLeft(), y + temp3.getTop(), canvas);
	}

	@Override
	public void layout() {
		high_ascent = 0;
		low_descent = 0;
		super.layout();
	}

	@Override
	public void size() {
		if (subSuperscript.getOptr() != null
				&& subSuperscript.getOptr().getSpanProp() != null) {
			setFont(subSuperscript.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}

		MathElemBox firstBox = getChild(0);
		MathElemBox secondBox = getChild(1);
		MathElemBox thirdBox = getChild(2);

		firstBox.layout();
		secondBox.layout();
		thirdBox.layout();

		float sw = secondBox.getWidth();
		float tw = thirdBox.getWidth();
		// Both scripts share one column, so only the wider of them adds to the base width.
		width = firstBox.getWidth() + (sw > tw ? sw : tw);

		// v is a spacing unit tied to the operator font's descent: a descent of 4 gives v = 15, so
		// the superscript's top starts 8.25 above its own ascent.
		float v = font.getTextDescentNormal()*3.75f;

		high_ascent = secondBox.getAscent() + 0.55f * v;// 上标的升高高度 往上调
		// Worked case with v = 15, base ascent 12, sup ascent 6 and sup height 8. high_ascent =
		// 14.25, which is above the 8.25 threshold. Its bottom sits 6.25 over the baseline, more
		// than absHigh 3.75, so it stays 14.25.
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

		// 下面是下标标物高度
		low_descent = thirdBox.getDescent() + 0.35f * v;// 下标下降量
		// Continuing with base descent 4, sub descent 2 and sub height 8: low_descent = 7.25,
		// above the floor of 5.5. The subscript rises only 0.75 above the baseline, under the 12
		// cap, so 7.25 stands.
		if (low_descent < (firstBox.getDescent() + 0.1f * v))
			low_descent = firstBox.getDescent() + 0.1f * v;
		float t = thirdBox.getHeight() - low_descent;
		// abs 下标高出基线部分的最大值
		float abs = 0.8f * v;
		if (t > abs)
			low_descent = thirdBox.getHeight() - abs;

		// The box's ascent and descent each take the larger of the base's and the scripts'
		// extents. In the example these are 14.25 and 7.25, giving a height of 21.5.
		this.ascent = firstBox.getAscent();
		if (high_ascent > firstBox.getAscent())
			ascent = high_ascent;

		this.descent = firstBox.getDescent();

		if (low_descent > firstBox.getDescent())
			descent = low_descent;

		height = ascent + descent;
	}

	@Override
	public void position() {
		MathElemBox base = getChild(0);
		MathElemBox sup = getChild(1);
		MathElemBox sub = getChild(2);

		// 向左对齐
		base.setLeft(left);
		// Tops are offsets from this box's top edge, so the base's baseline lands on this box's
		// ascent line.
		base.setTop(ascent - base.getAscent());
		sup.setLeft(left + base.getWidth());
		sup.setTop(ascent - high_ascent);
		sub.setLeft(left + base.getWidth());
		// The subscript's bottom sits low_descent below the baseline. In the example its top is
		// 14.25 + 7.25 - 8 = 13.5, so its bottom meets the box bottom at 21.5.
		sub.setTop(ascent + low_descent - sub.getHeight());
	}

	public SubSuperscript getSubSuperscript() {
		return subSuperscript;
	}

	public void setSubSuperscript(SubSuperscript subSuperscript) {
		this.subSuperscript = subSuperscript;
	}

	@Override
	public void generateChildrenBox() {
		if (subSuperscript.getArg() != null
				&& subSuperscript.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(subSuperscript.getArg()
					.getEquationElem(), graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}

		if (subSuperscript.getSup() != null
				&& subSuperscript.getSup().getEquationElem() != null) {

			addChild(new EquationElemBox(subSuperscript.getSup()
					.getEquationElem(), graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sup));

		}

		if (subSuperscript.getSub() != null
				&& subSuperscript.getSub().getEquationElem() != null) {

			addChild(new EquationElemBox(subSuperscript.getSub()
					.getEquationElem(), graphicsContext, colorScheme, depth + 1,
					FontSizeScaleType.Sub));

		}

	}

}
