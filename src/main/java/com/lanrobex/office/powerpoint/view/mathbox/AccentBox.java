/*
 * Lays out one equation argument with a band reserved above it for an accent, and draws both. size
 * raises the ascent by 1.75 text descents of the accent font, and position pushes the child down
 * by the same amount, so the band sits above the child. draw renders the child, then draws the
 * accent in one of two ways. A small set of accent codes is drawn as centred text; the other codes
 * are drawn as line strokes by drawAccentChr inside that band. Each step reapplies the operator's
 * span font first, because every offset comes from that font's metrics.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.math.objects.Accent;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class AccentBox extends MathElemBox {

	/**
	 * The accent model. Its argument feeds the single child box, and its operator supplies the
	 * span properties and the accent character.
	 */
	private Accent accent;

	public AccentBox(Accent accent, GraphicsContext ctx, ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(ctx, colorScheme, depth, fontSizeScaleType);
		this.accent = accent;
		// The child is added before layout, so it already exists when layout is computed.
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		// Without an argument nothing is drawn, not even the accent.
		if (!hasArg()) {
			return;
		}
		MathElemBox child = getChild(0);
		// Child offsets are relative to this box, so they are added to the drawing origin.
		child.draw(child.left + x, child.top + y, canvas);

		// draw accent.
		if (accent.getOptr() != null && accent.getOptr().getSpanProp() != null) {
			// When span properties are absent, the font and paint set earlier are kept.
			setFont(accent.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
			setPaint(accent.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		if (accent.getOptr() != null && accent.Character() != null) {
			// The comparisons below use literal backslash-u text, so they match only when
			// getUnicode returns that escaped form.
			String substituteFromMathAlphaSymbol = getUnicode(accent.Character().getValue());
			if ("\\u0307".equals(substituteFromMathAlphaSymbol) || "\\u0308".equals(substituteFromMathAlphaSymbol)
					|| "\\u20db".equals(substituteFromMathAlphaSymbol)
					|| "\\u0301".equals(substituteFromMathAlphaSymbol)
					|| "\\u0300".equals(substituteFromMathAlphaSymbol) || "\\u0303".equals(substituteFromMathAlphaSymbol)
					|| "\\u0306".equals(substituteFromMathAlphaSymbol)) {
				// accents rendered as text above the argument.
				String accentText = mathAlphaSymbolsHandler.process(accent.Character().getValue());
				// Centres the accent text over the child: a child width of 40 and a text advance
				// of 10 put it 15 in from the left. The baseline sits 1.2 ascents below the box
				// top.
				float centerX = child.width / 2 - font.getTextAdvance(accentText) / 2;
				float centerY = font.getTextAscentNormal() * 1.2f;
				// This one code has its raw character swapped for a middle dot, is re-centred for
				// the new advance, and gets a baseline of 2.85 descents.
				if ("\\u0307".equals(substituteFromMathAlphaSymbol)) {
					accentText = mathAlphaSymbolsHandler.process(accent.Character().getValue()
							.replace("\u0307", "⋅"));
					centerX = child.width / 2 - font.getTextAdvance(accentText) / 2;
					centerY = font.getTextDescentNormal() * 2.85f;
				}
				canvas.drawText(accentText, x + centerX, y + centerY, font.getTextPaint());
			} else {
				// Every other code is stroked across the full box width, in a band from 0.75 to
				// 2.5 descents below the top. With a descent of 4 the band runs from y+3 to y+10,
				// so it is 7 high.
				drawAccentChr(x, y + font.getTextDescentNormal() * 0.75f, x + width, y + font.getTextDescentNormal()
						* 2.5f, substituteFromMathAlphaSymbol, canvas);
			}
		}
	}

	@Override
	public void size() {
		// The font is set before the argument check because the ascent offset below is derived
		// from it.
		if (accent.getOptr() != null && accent.getOptr().getSpanProp() != null) {
			setFont(accent.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		if (!hasArg()) {
			return;
		}
		MathElemBox child = getChild(0);
		width = child.getWidth();
		// A child ascent of 20 with a descent of 4 gives an ascent of 27, which leaves a 7-unit
		// accent band.
		ascent = child.getAscent() + font.getTextDescentNormal() * 1.75f;
		descent = child.getDescent();
		height = ascent + descent;
	}

	@Override
	public void position() {
		if (accent.getOptr() != null && accent.getOptr().getSpanProp() != null) {
			setFont(accent.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		if (!hasArg()) {
			return;
		}
		MathElemBox child = getChild(0);
		child.setLeft(left);
		// Same 1.75-descent shift as in size, so the child lands just below the accent band.
		child.setTop(top + font.getTextDescentNormal() * 1.75f);
	}

	public Accent getAccent() {
		return accent;
	}

	public void setAccent(Accent accent) {
		this.accent = accent;
	}

	@Override
	public void generateChildrenBox() {
		// No child is added when the argument is missing; size, position and draw then skip the
		// child.
		if (accent.getArg() != null && accent.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(accent.getArg().getEquationElem(), graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}
	}

	private boolean hasArg() {
		return accent.getArg() != null && accent.getArg().getEquationElem() != null;
	}

	/**
	 * Shapes scale with the band height and are centred or stretched across its width; a code not
	 * listed here draws nothing.
	 */
	private void drawAccentChr(float left, float top, float right, float bottom, String aaChr, Canvas canvas) {
		float width = right - left;
		float height = bottom - top;
		PointF topPoint = null;
		PointF bottomPoint = null;
		PointF leftPoint = null;
		PointF rightPoint = null;
		if ("\\u0302".equals(aaChr)) {
			// ˆ
			topPoint = new PointF(left + width / 2, top + height / 3);
			leftPoint = new PointF(left + width / 2 - height / 3, bottom);
			rightPoint = new PointF(left + width / 2 + height / 3, bottom);
			canvas.drawLine(topPoint.x, topPoint.y, leftPoint.x, leftPoint.y, paint);
			canvas.drawLine(topPoint.x, topPoint.y, rightPoint.x, rightPoint.y, paint);
		} else if ("\\u030c".equals(aaChr)) {
			// ˇ
			bottomPoint = new PointF(left + width / 2, bottom);
			leftPoint = new PointF(left + width / 2 - height / 3, top + height / 3);
			rightPoint = new PointF(left + width / 2 + height / 3, top + height / 3);
			canvas.drawLine(bottomPoint.x, bottomPoint.y, leftPoint.x, leftPoint.y, paint);
			canvas.drawLine(bottomPoint.x, bottomPoint.y, rightPoint.x, rightPoint.y, paint);
		} else if ("\\u0305".equals(aaChr)) {
			// overline.
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
		} else if ("\\u033f".equals(aaChr)) {
			// double overline.
			canvas.drawLine(left, top + height / 6, right, top + height / 6, paint);
			canvas.drawLine(left, bottom - height / 2, right, bottom - height / 2, paint);
		} else if ("\\u20d6".equals(aaChr)) {
			// leftArrow.
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
			// Each barb runs a quarter of the band height back along the shaft and a quarter up or
			// down from its middle.
			canvas.drawLine(left, top + height / 2, left + height / 4, top + height / 4, paint);
			canvas.drawLine(left, top + height / 2, left + height / 4, bottom - height / 4, paint);
		} else if ("\\u20d7".equals(aaChr)) {
			// rightArrow.
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
			canvas.drawLine(right, top + height / 2, right - height / 4, top + height / 4, paint);
			canvas.drawLine(right, top + height / 2, right - height / 4, bottom - height / 4, paint);

		} else if ("\\u20e1".equals(aaChr)) {
			// leftRightArrow.
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);

			canvas.drawLine(left, top + height / 2, left + height / 4, top + height / 4, paint);
			canvas.drawLine(left, top + height / 2, left + height / 4, bottom - height / 4, paint);

			canvas.drawLine(right, top + height / 2, right - height / 4, top + height / 4, paint);
			canvas.drawLine(right, top + height / 2, right - height / 4, bottom - height / 4, paint);
		} else if ("\\u20d0".equals(aaChr)) {
			// leftHarpoon.
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
			canvas.drawLine(left, top + height / 2, left + height / 4, top + height / 4, paint);
		} else if ("\\u20d1".equals(aaChr)) {
			// rightHarpoon.
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
			canvas.drawLine(right, top + height / 2, right - height / 4, top + height / 4, paint);
		}
	}

}
