/*
 * Shows a sheet by building a tree of shape views from its root shape and drawing that tree. For a
 * slide it also builds views of the layout and, if there is one, the master. It then binds each
 * slide placeholder to its layout counterpart and each layout placeholder to the master's, so
 * placement values left unset are taken from above. The view's width sets the scale in the shared
 * graphics context; measuring keeps the slide's aspect ratio, and each size change recomputes the
 * scale and the shapes' placement.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;
import com.lanrobex.office.powerpoint.properties.getter.PlaceHolderPropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.ViewGraphicsContext;

/**
 * An Android view showing one sheet (a slide, layout, master or notes page), scaled so the slide
 * width fills the view.
 */
public class PresentationView extends View {
	/**
	 * Shared by every shape view built here, so the scale set on it reaches all of them.
	 */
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
		// A null sheet clears the root view, and the view then draws nothing.
		this.rootView = sheet == null ? null : ShapeViewBuilder.buildShapeView(graphicsContext, sheet, sheet.getRootShape(), null);
		if (sheet instanceof Slide && ((Slide) sheet).getParent() != null) {
			// A placeholder takes what it leaves unset (its position above all) from the layout's
			// placeholder, which takes it from the master's.
			SlideLayout layout = ((Slide) sheet).getParent();
			// The layout and master views are built only for binding; they are not kept or drawn.
			ShapeView<?> layoutView = ShapeViewBuilder.buildShapeView(graphicsContext, layout, layout.getRootShape(), null);
			// The layout is bound to the master before the slide is bound to the layout. bind
			// recomputes placement at once, so the slide then sees the whole chain down to the
			// master.
			if (layout.getParent() != null) {
				bindPlaceholders(layoutView, ShapeViewBuilder.buildShapeView(graphicsContext, layout.getParent(),
						layout.getParent().getRootShape(), null));
			}
			bindPlaceholders(rootView, layoutView);
		}
		// updateScale does nothing until the view has a width; onSizeChanged runs it again once it
		// does.
		updateScale();
		invalidate();
	}

	private static void bindPlaceholders(ShapeView<?> root, ShapeView<?> inherited) {
		// Only direct children of the root are scanned, and the root must be a group view, as
		// built for a sheet's root shape.
		for (ShapeView<?> view : ((GroupShapeView) root).childViews) {
			if (!view.getShape().isPlaceHolder())
				continue;
			ShapeView<?> match = findPlaceholder((GroupShapeView) inherited, view.getShape().getPlaceHolderInfo());
			// A match drawn by a different view class is not bound, and the placeholder then keeps
			// only its own transform.
			if (match != null && match.getClass() == view.getClass())
				view.bind(match);
		}
	}

	/** The placeholder of the same index, else the first of the same kind. */
	private static ShapeView<?> findPlaceholder(GroupShapeView root, PlaceHolderPropertiesGetter wanted) {
		ShapeView<?> sameKind = null;
		for (ShapeView<?> view : root.childViews) {
			if (!view.getShape().isPlaceHolder())
				continue;
			PlaceHolderPropertiesGetter info = view.getShape().getPlaceHolderInfo();
			// An equal index wins at once; a placeholder without an index can only match by kind.
			if (wanted.getIndex() != null && wanted.getIndex().equals(info.getIndex()))
				return view;
			// Kinds are compared after folding, so a subtitle with no index match takes the
			// layout's first body placeholder, and a centred title takes the first title.
			if (sameKind == null && kind(wanted.getType()) == kind(info.getType()))
				sameKind = view;
		}
		return sameKind;
	}

	private static PlaceHolderStyle.Type kind(PlaceHolderStyle.Type type) {
		if (type == PlaceHolderStyle.Type.CenteredTitle)
			return PlaceHolderStyle.Type.Title;
		if (type == null || type == PlaceHolderStyle.Type.Subtitle || type == PlaceHolderStyle.Type.Object)
			return PlaceHolderStyle.Type.Body;
		return type;
	}

	/** As wide as it may be, and as high as the slide is at that width. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (contentView == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The slide width is kept at least 1 so the division is defined, and the product is formed
		// as a long so it cannot overflow int: width 1080 with a 12192000 x 6858000 slide gives
		// 1080 * 6858000 / 12192000 = 607.
		long slideWidth = Math.max(1, contentView.getContext().getPresentationProperties().getSlideWidth());
		int height = (int) (width * (long) contentView.getContext().getPresentationProperties().getSlideHeight() / slideWidth);
		// resolveSize lets the parent's exact or at-most height spec override the computed height.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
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
		// The scale is reset to 1 first so the conversion below gives the slide's width at scale
		// 1; the new scale is the view width divided by that.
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
			// The root's onDraw concatenates its matrix onto the canvas, so the canvas state is
			// saved and restored around it.
			canvas.save();
			rootView.onDraw(canvas);
			canvas.restore();
		}
	}
}
