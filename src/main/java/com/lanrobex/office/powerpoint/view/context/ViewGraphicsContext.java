/*
 * Graphics context bound to a PresentationView: it takes its Android context from the view and
 * owns one Font built on itself. Typefaces come from the content view's internal typeface provider
 * when a content view exists, otherwise they are created by family name with normal style from the
 * platform.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.view.PresentationView;

import javax.annotation.Nonnull;

public class ViewGraphicsContext extends AbstractGraphicsContext {
	private PresentationView graphicsView;
	
	private Font font;
	
	public ViewGraphicsContext(@Nonnull PresentationView graphicsView) {
		super(graphicsView.getContext());
		this.graphicsView = graphicsView;
		font = new Font(this);
	}
	
	@Override
	public Typeface loadTypeface(String typefaceName) {
		if (graphicsView.getContentView() != null) {
			return graphicsView.getContentView().getContext().getInternalTypefaceProvider().getTypeface(typefaceName);
		} else {
			return Typeface.create(typefaceName, Typeface.NORMAL);
		}
	}
	
	@Override
	public Font getFont() {
		return font;
	}
	
}
