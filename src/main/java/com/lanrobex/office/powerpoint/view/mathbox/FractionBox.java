/*
 * Lays out and paints a fraction from two child equation boxes in one of four styles read from the
 * operator properties: stacked with a bar, stacked without one, linear with a slash between
 * side-by-side parts, or skewed with the second part dropped below and right of the first. The
 * constructor picks the style, builds the children and calls layout. size measures the children
 * and sets this box's width, ascent, descent and bar offset mid. position then places the
 * children, and draw paints them at their offsets before adding the bar or slash. When the
 * operator has span properties, they set the font before measuring and placing, and the font and
 * paint before drawing, so every spacing scales with that font's descent.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Fraction;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.math.objects.ext.FractionType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class FractionBox extends MathElemBox {

	/**
	 * The model the children are built from; setFraction replaces it without rebuilding the
	 * children or recomputing fractionType.
	 */
	private Fraction fraction;

	private FractionType fractionType;

	/**
	 * Vertical offset of the bar from the box's top, set by size only for the bar and noBar
	 * styles; e.g. ascent 19.8 with descent-normal 4 gives 19.8 − 1.35·4 = 14.4.
	 */
	private float mid;

	public FractionBox(Fraction fraction, GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.fraction = fraction;

		// When there is no operator properties object, the default bar style is used.
		if (fraction.getOptr() != null) {
			fractionType = (FractionType) fraction.FractionType().getValue();
		} else {
			fractionType = FractionType.bar;
		}
		// Children must exist before layout, because size and position fetch child 0 and child 1
		// by index.
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas c) {
		MathElemBox denBox = getChild(0);
		MathElemBox numBox = getChild(1);
		// Each child is drawn at the passed origin plus its own left and top offsets.
		denBox.draw(denBox.left + x, denBox.top + y, c);
		numBox.draw(numBox.left + x, numBox.top + y, c);
		// 给分号着色
		if (fraction.getOptr() != null
				&& fraction.getOptr().getSpanProp() != null) {
			setFont(fraction.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
			setPaint(fraction.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		if (FractionType.bar == fractionType
				|| FractionType.noBar == fractionType) {
			// noBar shares the stacked layout but draws nothing; the bar spans the full box width
			// at mid.
			if (FractionType.bar == fractionType)
				c.drawLine(x, y + mid, x + width, y + mid, paint);
		} else if (FractionType.lin == fractionType) {
			// delta is the same 2.45·descent gap that size and position leave between the two
			// parts, so the slash fills that gap.
			float delta = 2.45f * font.getTextDescentNormal();
			float maxHeightWord = font.getTextHeight();
			float maxHeightFrac = denBox.getHeight() > numBox.getHeight() ? denBox
					.getHeight() : numBox.getHeight();
			// When the taller part is between one and 1.1 text heights, the slash runs from the
			// bottom of child 0's right edge up to its top; otherwise it spans one text height
			// above and below a line near the baseline.
			if (maxHeightWord <= maxHeightFrac
					&& maxHeightFrac <= 1.1f * maxHeightWord) {
				c.drawLine(x + denBox.left + denBox.getWidth(), y + denBox.top
						+ denBox.getHeight(), x + denBox.left + denBox.getWidth()
						+ delta, y + denBox.top, paint);
			} else {
				float baseLow = ascent + y
						- font.getTextDescentNormal()
						+ maxHeightWord;
				float baseHigh = ascent + y
						- font.getTextDescentNormal()
						- maxHeightWord;
				c.drawLine(x + denBox.left + denBox.getWidth(), baseLow, x
						+ denBox.left + denBox.getWidth() + delta,
						baseHigh, paint);
			}
		} else if (FractionType.skw == fractionType) {
			float maxHeightWord = font.getTextHeight();
			float maxHeightFrac = denBox.getHeight() > numBox.getHeight() ? denBox
					.getHeight() : numBox.getHeight();
			if (maxHeightWord <= maxHeightFrac
					&& maxHeightFrac <= 1.1f * maxHeightWord) {
				// For parts near text height, the skewed slash rises 0.45 text height on either
				// side of the baseline line and leans across the 0.75·descent gap, widened by
				// 0.45·descent at each end.
				float baseLowL = (ascent + y - font.getTextDescentNormal()
						+ 0.45f * maxHeightWord);
				c.drawLine(
						x + denBox.left + denBox.getWidth()
								- 9f * font.getTextDescentNormal() / 20,
						baseLowL,
						x
								+ denBox.left
								+ denBox.getWidth()
								+ (3f * font.getTextDescentNormal() / 4)
								+ 9f * font.getTextDescentNormal()
								/ 20,
						ascent + y
								- font.getTextDescentNormal()
								- 0.45f * maxHeightWord, paint);
			} else {
				float baseLow = ascent + y
						- font.getTextDescentNormal()
						+ maxHeightWord;
				float baseHigh = ascent + y
						- font.getTextDescentNormal()
						- maxHeightWord;
				c.drawLine(x + denBox.left + denBox.getWidth()
						- font.getTextDescentNormal(), baseLow, x
						+ denBox.left + denBox.getWidth()
						+ (3f * font.getTextDescentNormal() / 4)
						+ font.getTextDescentNormal(), baseHigh, paint);
			}
		}

	}

	@Override
	public void size() {
		if (fraction.getOptr()!=null&&fraction.getOptr().getSpanProp()!=null){
			setFont(fraction.getOptr().getSpanProp(),colorScheme,depth,fontSizeScaleType);
		}
		//在这里，child0是被除数，child1是除数
		MathElemBox child0 = getChild(0);
		MathElemBox child1 = getChild(1);
		child0.layout();
		child1.layout();
		if (FractionType.bar == fractionType
				|| FractionType.noBar == fractionType) {
			float w0=child0.getWidth();
			float w1=child1.getWidth();
			width=w0>w1?w0:w1;
			float dw = font.getTextDescentNormal();
			// Example with descent-normal dw 4: child 0 ascent 10 and descent 2 give h0 = 17 and
			// ascent 19.8, with nothing added since 2 ≤ 2.8; child 1 descent 3 and height 12 give
			// h1 = 14.2, then 12 > 8.2 resets it to 6, so descent is 6 and height 25.8.
			float h0 = child0.getAscent() + 1.75f * dw;
			float h1 = 1.4f * (dw + dw) + child1.getDescent();
			// A tall lower part sets the descent to its height less 1.5·dw instead of the spacing
			// formula.
			if (child1.getHeight() > h1 - 0.75f * (dw + dw))
				h1 = child1.getHeight() - 0.75f * (dw + dw);
			ascent = h0 + 0.35f * (dw + dw);
			if (0.35f * (dw + dw) < child0.getDescent()) {
				ascent += child0.getDescent() - 0.35f * (dw + dw);
			}
			descent = h1;
			height=ascent+descent;
			mid=ascent-1.35f*font.getTextDescentNormal();
		} else if (FractionType.lin == fractionType) {
			float w0=child0.getWidth();
			float w1=child1.getWidth();
			// position and draw recompute this same 2.45·descent gap, so all three must stay in
			// step.
			float delta = 2.45f * font.getTextDescentNormal();
			width = w0+delta+w1;
			ascent = child0.getAscent() > child1.getAscent() ? child0
					.getAscent() : child1.getAscent();
			descent = child0.getDescent() > child1.getDescent() ? child0
					.getDescent() : child1.getDescent();
			height = ascent + descent;
		} else if (FractionType.skw == fractionType) {
			float w0=child0.getWidth();
			float w1=child1.getWidth();
			float delta = 3f * font.getTextDescentNormal() / 4;
			width = w0+delta+w1;
			height = child0.getHeight() + child1.getHeight();
			// The ascent covers all of child 0 plus a 0.75·dw gap, so child 0 sits wholly above
			// the baseline.
			ascent = child0.getHeight() + font.getTextDescentNormal() * 3 / 4;
			descent = height - ascent;

		}

	}

	@Override
	public void position() {
		if (fraction.getOptr()!=null&&fraction.getOptr().getSpanProp()!=null){
			setFont(fraction.getOptr().getSpanProp(),colorScheme,depth,fontSizeScaleType);
		}
		MathElemBox child0 = getChild(0);
		MathElemBox child1 = getChild(1);
		if (FractionType.bar == fractionType
				|| FractionType.noBar == fractionType) {
			// Both parts are centred in the width; child 0 sits at the box top and child 1 flush
			// with its bottom.
			child0.setLeft((width - child0.getWidth()) / 2);
			child1.setLeft((width - child1.getWidth()) / 2);
			child0.setTop(top);
			child1.setTop(top + height - child1.getHeight());
		} else if (FractionType.lin == fractionType) {
			float delta = 2.45f * font.getTextDescentNormal();
			child0.setLeft(left);
			child1.setLeft(left + child0.getWidth() + delta);
			float h0 = child0.getHeight();
			float h1 = child1.getHeight();
			// Equal heights are top-aligned. Otherwise the taller part takes the top and the
			// shorter one is lowered so its ascent ends at the box ascent, which is the larger of
			// the two.
			if (h0 == h1) {
				child0.setTop(top);
				child1.setTop(top);
				return;
			}
			if (h0 < h1) {
				child1.setTop(top);
				child0.setTop(top + ascent - child0.getAscent());
			} else if (h0 > h1) {
				child0.setTop(top);
				child1.setTop(top + ascent - child1.getAscent());
			}
		} else if (FractionType.skw == fractionType) {
			float delta = 3f * font.getTextDescentNormal() / 4;
			child0.setLeft(left);
			child1.setLeft(left + child0.getWidth() + delta);
			child0.setTop(top);
			// Child 1 starts 1.9·dw above child 0's bottom, so the two parts overlap vertically.
			child1.setTop(top + child0.getHeight()-1.9f*font.getTextDescentNormal());

		}

	}

	public Fraction getFraction() {
		return fraction;
	}

	public void setFraction(Fraction fraction) {
		this.fraction = fraction;
	}

	@Override
	public void generateChildrenBox() {
		// The numerator is added first, so when both parts exist child 0 comes from the numerator
		// and child 1 from the denominator; if one part is missing, the other becomes index 0.
		if (fraction.getNum() != null) {
			if (fraction.getNum().getEquationElem() != null) {
				addChild(new EquationElemBox(fraction.getNum()
						.getEquationElem(), graphicsContext, colorScheme,
						depth, fontSizeScaleType));
			}
		}
		if (fraction.getDen() != null) {
			if (fraction.getDen().getEquationElem() != null) {
				addChild(new EquationElemBox(fraction.getDen()
						.getEquationElem(), graphicsContext, colorScheme,
						depth, fontSizeScaleType));
			}
		}
	}

}
