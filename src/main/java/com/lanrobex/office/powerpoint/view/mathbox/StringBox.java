/*
 * Measures and paints a single math string. The constructor calls layout(), and size() takes
 * ascent, descent and width from the string's font. draw() paints the text on a baseline whose
 * depth depends on whether the stored value is one of the integral signs.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.MathString;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class StringBox extends MathElemBox {
	private MathString mathString;

	public StringBox(MathString mathString1,
			GraphicsContext graphicsContext, ColorScheme colorScheme,
			int depth, FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.mathString = mathString1;
		this.layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		if (mathString != null && mathString.getSpanProp() != null) {
			setFont(mathString.getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		if (mathString.getStrVal() != null) {
			String text = mathString.getStrVal();
			text = mathAlphaSymbolsHandler.process(text);
			// The integral test runs getUnicode on the stored value, not on the symbol-processed
			// text that is painted.
			String temp = getUnicode(mathString.getStrVal());
			// 积分符号画得更低一些
			if ("\\u222b".equals(temp) || "\\u222c".equals(temp)
					|| "\\u222d".equals(temp) || "\\u222e".equals(temp)
					|| "\\u222f".equals(temp) || "\\u2230".equals(temp)) {
				canvas.drawText(text, x, y + ascent + descent, font.getTextPaint());
			} else {
				// Other symbols get a baseline 0.65 of the descent below the ascent line, while
				// integrals drop by the full descent. For example, with ascent 10 and descent 4
				// the baseline is y + 12.6 rather than y + 14.
				canvas.drawText(text, x, y + ascent + 0.65f * descent, font.getTextPaint());
			}
		}
	}

	@Override
	public void size() {

		if (mathString != null && mathString.getSpanProp() != null) {
			setFont(mathString.getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}

		// Only 0.65 of the font ascent counts toward the box, so the box is shorter than the
		// glyph. A normal ascent of 20 gives 13, which is used only if it exceeds the current
		// ascent.
		float tempa = 0.65f * font.getTextAscentNormal();
		float tempd = font.getTextDescentNormal();

		if (tempa > ascent)
			ascent = tempa;
		if (tempd > descent)
			descent = tempd;

		height = ascent + descent;
		// Width is measured on the stored value, not on the processed text that draw() paints.
		width = font.getTextAdvance(mathString.getStrVal());
	}

	@Override
	public void position() {
		this.left = 0;
		this.top = ascent;
	}

	public MathString getMathString() {
		return mathString;
	}

	public void setMathString(MathString mathString1) {
		this.mathString = mathString1;
	}

	@Override
	public void generateChildrenBox() {

	}

}
