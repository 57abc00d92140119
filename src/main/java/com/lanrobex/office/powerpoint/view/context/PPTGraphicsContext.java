/*
 * Concrete context built from a PPTContext. Its DPI values come from the application context's
 * display metrics, its typefaces are looked up by name through the PPTContext's internal typeface
 * provider, and it owns one Font over itself.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;

/**
 * PPTGraphicsContext 将与提供字形上下文。其中的画笔（字体），
 * 和设置都与PPT有关，而不像后面的GraphicsContext是和外面环境都运行环境有关。
 */
public class PPTGraphicsContext extends AbstractGraphicsContext {

	private Font font;
	private PPTContext context;

	public PPTGraphicsContext(PPTContext context) {
		super(context.getApplicationContext());

		this.context = context;
		// The Font must be created after context is assigned. Its constructor calls initPainter,
		// which calls loadTypeface, and that reads context.
		font = new Font(this);
	}

	@Override
	public Typeface loadTypeface(String content) {
		return context.getInternalTypefaceProvider().getTypeface(content);
	}

	@Override
	public Font getFont() {
		return font;
	}
}
