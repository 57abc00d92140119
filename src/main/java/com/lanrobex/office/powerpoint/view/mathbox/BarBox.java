/*
 * Draws one equation argument with a horizontal bar above or below it, depending on the operator's
 * Position value cast to TopBot. size adds one text descent to the child's height and gives that
 * extra space to the ascent for a top bar or to the descent for a bottom bar. position shifts the
 * child down only for a top bar, so the line drawn in draw falls in that gap.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Bar;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.math.objects.ext.TopBot;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class BarBox extends MathElemBox {

	private Bar bar;
	/**
	 * Stays null when the bar has no operator. size then sets width and height but leaves ascent
	 * and descent untouched, and draw adds no line.
	 */
	private TopBot pos;

	public BarBox(Bar bar, GraphicsContext ctx, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		super(ctx, colorScheme, depth, fontSizeScaleType);
		this.bar = bar;
		if (bar.getOptr() != null) {
			pos = (TopBot) bar.Position().getValue();
		}
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		if (bar.getOptr() != null && bar.getOptr().getSpanProp() != null) {
			setPaint(bar.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		MathElemBox child = getChild(0);
		child.draw(child.left + x, child.top + y, canvas);
		// draw the bar above or below the argument.
		if (TopBot.top == pos) {
			// The top bar runs one descent below the box top, inside the gap that position leaves
			// above the child.
			canvas.drawLine(x, y + font.getTextDescentNormal(), x + width, y + font.getTextDescentNormal(), paint);
		} else if (TopBot.bot == pos) {
			// The bottom bar sits half a descent above the box bottom, in the extra descent added
			// by size.
			canvas.drawLine(x, y + height - font.getTextDescentNormal() / 2, x + width, y + height
					- font.getTextDescentNormal() / 2, paint);
		}

	}

	@Override
	public void size() {
		if (bar.getOptr() != null && bar.getOptr().getSpanProp() != null) {
			setFont(bar.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		MathElemBox child = getChild(0);
		// The child is laid out again before its size is read.
		child.layout();
		width = child.getWidth();
		// A child height of 30 with a descent of 5 gives 35. For a top bar the descent stays the
		// child's and the ascent takes the rest.
		height = child.getHeight() + font.getTextDescentNormal();
		if (TopBot.top == pos) {
			descent = child.getDescent();
			ascent = height - descent;
		} else if (TopBot.bot == pos) {
			ascent = child.getAscent();
			descent = height - ascent;
		}
	}

	@Override
	public void position() {
		if (bar.getOptr() != null && bar.getOptr().getSpanProp() != null) {
			setFont(bar.getOptr().getSpanProp(), colorScheme, depth, fontSizeScaleType);
		}
		MathElemBox child = getChild(0);
		if (TopBot.top == pos) {
			child.setLeft(left);
			child.setTop(top + font.getTextDescentNormal());
		} else if (TopBot.bot == pos) {
			child.setLeft(left);
			child.setTop(top);
		}

	}

	public Bar getBar() {
		return bar;
	}

	public void setBar(Bar bar) {
		this.bar = bar;
	}

	@Override
	public void generateChildrenBox() {
		if (bar.getArg() != null && bar.getArg().getEquationElem() != null) {
			addChild(new EquationElemBox(bar.getArg().getEquationElem(), graphicsContext, colorScheme, depth,
					fontSizeScaleType));
		}
	}

}
