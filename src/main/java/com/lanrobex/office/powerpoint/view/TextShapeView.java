/*
 * Draws a shape that has text. onDraw draws the shape through the superclass and then, only if
 * there is text, lays the text into a VerticalLayoutBox through WebLayoutWrapper, shifts it
 * vertically by the body's flow and paints it with a Drawer. Two getters supply the properties:
 * one for text-body properties and one for list properties, which falls back to the sheet's style
 * chosen by placeholder type. bind points both getters at another text view's getters, and unbind
 * restores the sheet fallback. Both then call invalidate so the next draw uses the new properties.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.Rectangle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.TextBodyPropertiesGetter;
import com.lanrobex.office.powerpoint.view.boxmaster.Drawer;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.screenbox.VerticalLayoutBox;
import com.lanrobex.office.powerpoint.wrapper.WebLayoutWrapper;

import com.google.common.base.Preconditions;

/**
 * A shape with text: the shape is drawn like any simple shape, then its text is wrapped into the
 * geometry's text rectangle less the body insets and drawn there, anchored at the top, middle or
 * bottom. List styles come from the shape, then from its bound (layout or master) view, else from
 * the sheet's title, body or other style by placeholder type.
 */
public class TextShapeView extends SimpleShapeView<TextShape> {
	private final TextBodyPropertiesGetter textBodyProperties;
	private final ListPropertiesGetter listProperties;
	private final ListPropertiesGetter sheetListProperties;

	public TextShapeView(GraphicsContext gc, Sheet sheet, TextShape shape, IGroupScaleProvider groupScaleProvider) {
		super(gc, sheet, shape, groupScaleProvider);
		this.textBodyProperties = new TextBodyPropertiesGetter(shape.getTextBodyProperties());
		this.listProperties = new ListPropertiesGetter(shape.getListProperties());
		ListProperties sheetStyle = sheetListStyle(sheet, shape);
		// The sheet may return no style. In that case the list getter stays unbound until bind is
		// called.
		this.sheetListProperties = sheetStyle != null ? new ListPropertiesGetter(sheetStyle) : null;
		if (sheetListProperties != null) {
			listProperties.bind(sheetListProperties);
		}
	}

	private static ListProperties sheetListStyle(Sheet sheet, TextShape shape) {
		if (!shape.isPlaceHolder()) {
			return sheet.getOtherPlaceHolderStyle();
		}
		PlaceHolderStyle.Type type = shape.getPlaceHolderInfo().getType();
		if (type == PlaceHolderStyle.Type.Title || type == PlaceHolderStyle.Type.CenteredTitle) {
			return sheet.getTitlePlaceHolderStyle();
		}
		// A placeholder with no type is styled like a body placeholder.
		if (type == null || type == PlaceHolderStyle.Type.Body || type == PlaceHolderStyle.Type.Subtitle
				|| type == PlaceHolderStyle.Type.Object) {
			return sheet.getBodyPlaceHolderStyle();
		}
		return sheet.getOtherPlaceHolderStyle();
	}

	@Override
	public void bind(ShapeView<?> other) {
		super.bind(other);
		// This check guards the cast below: a non-text view throws IllegalArgumentException with
		// its class name, but only after super.bind has already run.
		Preconditions.checkArgument(TextShapeView.class.isInstance(other), "Class : %s", other.getClass().getName());
		TextShapeView text = (TextShapeView) other;
		this.textBodyProperties.bind(text.textBodyProperties);
		this.listProperties.bind(text.listProperties);
		this.invalidate();
	}

	@Override
	public void unbind() {
		super.unbind();
		this.textBodyProperties.unbind();
		// unbind falls back to the sheet list style, as the constructor does, rather than leaving
		// the list properties with no fallback.
		if (sheetListProperties != null) {
			this.listProperties.bind(sheetListProperties);
		} else {
			this.listProperties.unbind();
		}
		this.invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A shape with no text skips layout and drawing of text entirely.
		if (getShape().getTextLength() > 0) {
			drawText(canvas);
		}
	}

	private void drawText(Canvas canvas) {
		GraphicsContext gc = getGraphicsContext();
		ColorScheme colorScheme = getSheet().getColorScheme();
		Rectangle bound = getTextBoxPosition();
		// Padding is held in EMUs and converted to pixels. For example, with x 100, width 300 and
		// 10 px of padding on each side, left is 110 and width is 280.
		int left = bound.getX() + (int) gc.getPixelInEMUS(textBodyProperties.getPaddingLeft());
		int top = bound.getY() + (int) gc.getPixelInEMUS(textBodyProperties.getPaddingTop());
		int width = bound.getWidth() - (int) gc.getPixelInEMUS(textBodyProperties.getPaddingLeft())
				- (int) gc.getPixelInEMUS(textBodyProperties.getPaddingRight());
		int height = bound.getHeight() - (int) gc.getPixelInEMUS(textBodyProperties.getPaddingTop())
				- (int) gc.getPixelInEMUS(textBodyProperties.getPaddingBottom());

		VerticalLayoutBox box = new VerticalLayoutBox();
		WebLayoutWrapper wrapper = new WebLayoutWrapper(gc, getShape());
		// Without auto-wrap, the width is half of the int range. This effectively means no line
		// breaks from width, and it leaves room to add offsets without overflow.
		wrapper.setViewWidth(textBodyProperties.isAutoWrap() ? width : Integer.MAX_VALUE / 2);
		wrapper.wrapTextShape(box, colorScheme, listProperties);

		int startY = top;
		TextBoxStyle.TextBoxFlow flow = textBodyProperties.getTextBoxFlow();
		// For example, with height 200 and a laid-out box height of 80, centered text starts 60 px
		// below top and bottom-aligned text starts 120 px below it. If the box is taller than the
		// area, the offset is negative and text starts above top. All other flows stay at top.
		if (flow == TextBoxStyle.TextBoxFlow.CENTER || flow == TextBoxStyle.TextBoxFlow.CENTER_LEFT) {
			startY += (height - box.Height()) / 2;
		} else if (flow == TextBoxStyle.TextBoxFlow.BOTTOM_LEFT || flow == TextBoxStyle.TextBoxFlow.BOTTOM_CENTER) {
			startY += height - box.Height();
		}
		// A new Drawer is built for every draw and destroyed as soon as it has drawn.
		Drawer<TextShape> drawer = new Drawer<TextShape>(bound, gc, box, getShape(), colorScheme, listProperties);
		drawer.draw(left, startY, 0, canvas);
		drawer.onDestroy();
	}
}
