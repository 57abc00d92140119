/*
 * Lays out and paints one math text run. The constructor stores the run and calls layout(). size()
 * measures each text piece of the run in the run's font to set ascent, descent and width. draw()
 * then paints the same pieces left to right along one baseline. Both passes make the same text
 * substitutions, so the painted strings match the measured ones.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Run;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class RunBox extends MathElemBox {

	private Run run;

	public RunBox(Run sr, GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.run = sr;
		this.layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		// Draw applies the run's font again from its span properties instead of relying on what
		// size() left in the font field. A run without span properties keeps whatever font is
		// current.
		if (run.getRun() != null) {
			if (run.getRun().getSpanProp() != null)
				setFont(run.getRun().getSpanProp(), colorScheme, depth,
						fontSizeScaleType);
			if (run.getRun().getTextList() != null
					&& !run.getRun().getTextList().isEmpty()) {

				for (StringProperty sp : run.getRun().getTextList()) {
					String text = sp.getValue();
					// These substitutions mirror those in size(); changing one without the other
					// makes the painted text differ from the measured width.
					text = text.replace("&", " ");
					text = text.replace("\u2146", "\ud835\udc51");
					text = mathAlphaSymbolsHandler.process(text);
					canvas.drawText(text, x, ascent + y, font.getTextPaint());
					// Advancing x by each piece's width places the pieces end to end.
					x += font.getTextWidth(text);
				}
			}
		}

	}

	@Override
	public void size() {

		if (run.getRun() != null) {

			if (run.getRun().getSpanProp() != null)
				setFont(run.getRun().getSpanProp(), colorScheme, depth,
						fontSizeScaleType);
			float tempa = font.getTextAscentNormal();
			float tempd = font.getTextDescentNormal();
			// Ascent and descent only grow here: each keeps the larger of its current value and
			// the font's.
			if (tempa > ascent)
				ascent = tempa;
			if (tempd > descent)
				descent = tempd;
			height = ascent + descent;
			if (run.getRun().getTextList() != null
					&& !run.getRun().getTextList().isEmpty()) {

				for (StringProperty sp : run.getRun().getTextList()) {
					String text = sp.getValue();
					text = text.replace("&", " ");
					text = text.replace("\u2146", "\ud835\udc51");
					text = mathAlphaSymbolsHandler.process(text);
					float w = font.getTextAdvance(text);
					width += w;
				}
			}
		}
	}

	@Override
	public void position() {
		this.left = 0;
		this.top = ascent;
	}

	@Override
	public void generateChildrenBox() {

	}

}
