/*
 * Draws one equation argument inside a rectangle whose padding is one text descent of the
 * operator's span font. size adds that descent on every side, and position insets the child by it.
 * draw renders the child, then strokes each edge whose hide flag exists and is false. A missing
 * flag therefore suppresses its edge, just as a true one does.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.math.objects.BorderBox;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class BorderBoxBox extends MathElemBox {

	private BorderBox borderBox;

	public BorderBoxBox(BorderBox borderBox, GraphicsContext ctx, ColorScheme colorScheme, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(ctx, colorScheme, depth, fontSizeScaleType);
		this.borderBox = borderBox;
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		if (borderBox.getOptr() != null && borderBox.getOptr().getSpanProp() != null) {
			setFont(borderBox.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
			setPaint(borderBox.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		
		MathElemBox child = getChild(0);
		child.draw(child.left + x, child.top + y, canvas);

		BooleanProperty hideTop = borderBox.HideTopEdge();
		BooleanProperty hideBottom = borderBox.HideBottomEdge();
		BooleanProperty hideLeft = borderBox.HideLeftEdge();
		BooleanProperty hideRight = borderBox.HideRightEdge();

		// Every edge is placed from the font's descent, which is the same padding unit size and
		// position use.
		float offset = font.getTextDescentNormal();
		// Square caps let the edges meet at the corners instead of leaving gaps.
		paint.setStrokeCap(Paint.Cap.SQUARE);

		if (hideTop != null && !hideTop.getBooleanValue()) {
			// The top and left edges sit half a descent to one descent inside the box. The right
			// and bottom edges sit at the full width and half a descent above the full height.
			canvas.drawLine(x + offset / 2, y + offset, x + getWidth(), y + offset, paint);
		}

		if (hideBottom != null && !hideBottom.getBooleanValue()) {
			canvas.drawLine(x + offset / 2, y + getHeight() - offset / 2, x + getWidth(), y + getHeight() - offset / 2,
					paint);
		}

		if (hideLeft != null && !hideLeft.getBooleanValue()) {
			canvas.drawLine(x + offset / 2, y + offset, x + offset / 2, y + getHeight() - offset / 2, paint);
		}

		if (hideRight != null && !hideRight.getBooleanValue()) {
			canvas.drawLine(x + getWidth(), y + offset, x + getWidth(), y + getHeight() - offset / 2, paint);
		}
	}

	@Override
	public void size() {
		if (borderBox.getOptr() != null && borderBox.getOptr().getSpanProp() != null) {
			setFont(borderBox.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		MathElemBox child = getChild(0);
		child.layout();
		// A 50×30 child with a descent of 4 gives a 58×38 box. The descent becomes the child
		// descent plus 4, and the ascent takes the remainder of the height.
		width = child.getWidth() + font.getTextDescentNormal() + font.getTextDescentNormal();
		height = child.getHeight() + font.getTextDescentNormal() + font.getTextDescentNormal();
		descent = child.getDescent() + font.getTextDescentNormal();
		ascent = height - descent;
	}

	@Override
	public void position() {
		if (borderBox.getOptr() != null && borderBox.getOptr().getSpanProp() != null) {
			setFont(borderBox.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		MathElemBox child = getChild(0);
		// The inset matches the one-descent padding on the left and top added in size.
		child.setLeft(left + font.getTextDescentNormal());
		child.setTop(top + font.getTextDescentNormal());
	}

	public BorderBox getBorderBox() {
		return borderBox;
	}

	public void setBorderBox(BorderBox borderBox) {
		this.borderBox = borderBox;
	}

	@Override
	public void generateChildrenBox() {
		if (borderBox.getArg() != null && borderBox.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(borderBox.getArg().getEquationElem(), graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}
	}

}
