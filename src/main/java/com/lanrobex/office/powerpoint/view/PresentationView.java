package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.view.context.ViewGraphicsContext;

/**
 * An Android view showing one sheet (a slide, layout, master or notes page), scaled so the slide
 * width fills the view.
 */
public class PresentationView extends View {
	private final ViewGraphicsContext graphicsContext;
	private Sheet contentView;
	private ShapeView<?> rootView;

	public PresentationView(Context context) {
		super(context);
		graphicsContext = new ViewGraphicsContext(this);
	}

	public Sheet getContentView() {
		return contentView;
	}

	public void setContentView(Sheet sheet) {
		this.contentView = sheet;
		this.rootView = sheet == null ? null : ShapeViewBuilder.buildShapeView(graphicsContext, sheet, sheet.getRootShape(), null);
		updateScale();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateScale();
	}

	private void updateScale() {
		if (contentView == null || getWidth() == 0) {
			return;
		}
		graphicsContext.setScale(1);
		int slideWidth = contentView.getContext().getPresentationProperties().getSlideWidth();
		graphicsContext.setScale(getWidth() / graphicsContext.getPixelInEMUS(slideWidth));
		if (rootView != null) {
			rootView.onStatusChanged();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rootView != null) {
			canvas.save();
			rootView.onDraw(canvas);
			canvas.restore();
		}
	}
}
