/*
 * Lays out and paints an argument with a grouping character, such as an arrow or brace, drawn in a
 * strip above or below it. The constructor takes the side from Position, then VerticalJc, and
 * defaults to bot; it then builds the single child and lays out. size reserves one font descent of
 * extra height for the strip on the chosen side, and position shifts the child down by that amount
 * when the strip is on top. draw paints the child, then strokes the character with drawGroupChr
 * only when an operator object exists. The operator's span properties set the font in each step
 * and the paint when drawing.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.math.objects.GroupCharacter;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.math.objects.ext.TopBot;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class GroupCharacterBox extends MathElemBox {

	private GroupCharacter groupCharacter;

	private TopBot pos;// 因为position的作用和verticalJc是一样的，所以无position时以verticalJc代替，二者皆无时以bot为默认

	public GroupCharacterBox(GroupCharacter groupCharacter,
			GraphicsContext graphicsContext, ColorScheme colorScheme,
			int depth, FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorScheme, depth, fontSizeScaleType);
		this.groupCharacter = groupCharacter;

		if (groupCharacter.Position() != null) {

			pos = (TopBot) groupCharacter.Position().getValue();

		} else if (groupCharacter.VerticalJc() != null) {
			pos = (TopBot) groupCharacter.VerticalJc().getValue();
		} else {
			pos = TopBot.bot;
		}
		generateChildrenBox();
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas c) {
		MathElemBox child0 = getChild(0);
		// draw child0
		child0.draw(child0.left + x, child0.top + y, c);
		if (groupCharacter.getOptr() != null) {
			if (groupCharacter.getOptr().getSpanProp() != null) {
				setFont(groupCharacter.getOptr().getSpanProp(), colorScheme,
						depth, fontSizeScaleType);
				setPaint(groupCharacter.getOptr().getSpanProp(), colorScheme,
						depth, fontSizeScaleType);

			}
			if (TopBot.top == pos) {
				// The top strip is one descent tall, running 0.35 to 1.35 descents below the box
				// top, so it overlaps the child placed one descent down.
				float top = y + font.getTextDescentNormal() * 0.35f;
				float bottom = y + font.getTextDescentNormal() * 1.35f;
				float left = x;
				float right = x + width;
				String character = getUnicode(groupCharacter.Character()
						.getValue());
				drawGroupChr(left,top,right,bottom,character,c);
			} else if (TopBot.bot == pos) {
				// The bottom strip starts 0.75 descent above the box bottom and reaches 0.25
				// descent below it, past the box height.
				float top = y + height - font.getTextDescentNormal() * 0.75f;
				float bottom = y + height + font.getTextDescentNormal() * 0.25f;
				float left = x;
				float right = x + width;
				String character = getUnicode(groupCharacter.Character()
						.getValue());
				drawGroupChr(left, top, right, bottom, character, c);
			}

		}

	}

	@Override
	public void size() {
		if (groupCharacter.getOptr() != null) {
			if (groupCharacter.getOptr().getSpanProp() != null) {
				setFont(groupCharacter.getOptr().getSpanProp(), colorScheme,
						depth, fontSizeScaleType);
			}
		}
		MathElemBox child0 = getChild(0);
		child0.layout();
		if (TopBot.top == pos) {
			width = child0.getWidth();
			// With the strip on top, the child's descent is kept and the extra height goes to the
			// ascent; e.g. descent-normal 4 and a child with ascent 10 and descent 3 give height
			// 17 and ascent 14.
			height = font.getTextDescentNormal() + child0.getHeight();
			descent = child0.getDescent();
			ascent = height - descent;
		} else if (TopBot.bot == pos) {
			width = child0.getWidth();
			// With the strip below, the child's ascent is kept and the extra height goes to the
			// descent.
			height = font.getTextDescentNormal() + child0.getHeight();
			ascent = child0.getAscent();
			descent = height - ascent;
		}

	}

	@Override
	public void position() {
		if (groupCharacter.getOptr() != null) {
			if (groupCharacter.getOptr().getSpanProp() != null) {
				setFont(groupCharacter.getOptr().getSpanProp(), colorScheme,
						depth, fontSizeScaleType);
			}
		}
		MathElemBox child0 = getChild(0);
		if (TopBot.top == pos) {
			child0.setLeft(left);
			child0.setTop(top + font.getTextDescentNormal());

		} else if (TopBot.bot == pos) {
			child0.setLeft(left);
			child0.setTop(top);
		}
	}

	public GroupCharacter getGroupCharacter() {
		return groupCharacter;
	}

	public void setGroupCharacter(GroupCharacter groupCharacter) {
		this.groupCharacter = groupCharacter;
	}

	@Override
	public void generateChildrenBox() {
		if (groupCharacter.getArg() != null) {
			if (groupCharacter.getArg().getEquationElem() != null) {
				addChild(new EquationElemBox(groupCharacter.getArg()
						.getEquationElem(), graphicsContext, colorScheme,
						depth, fontSizeScaleType));
			}
		}
	}

	/**
	 * Strokes the character inside the rectangle by comparing it with literal escape text
	 * (backslash, u, four hex digits); a character that matches no branch draws nothing.
	 */
	private void drawGroupChr(float left, float top, float right,
			float bottom, String character, Canvas c) {
		float w = right - left;
		float h = bottom - top;
		// Square caps extend each stroke's ends by half the stroke width, and the cap stays set on
		// paint after this call.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		if ("\\u2190".equals(character)) {
			// ←,line
			c.drawLine(left, top + h / 2, right, top + h / 2, paint);
			// Each head is two strokes from the tip on the centre line, reaching h/2 sideways to
			// the top and bottom edges.
			c.drawLine(left, top + h / 2, left + h / 2, top, paint);
			c.drawLine(left, top + h / 2, left + h / 2, bottom, paint);
		} else if ("\\u2192".equals(character)) {
			// \u2192,→
			c.drawLine(left, top + h / 2, right, top + h / 2, paint);
			c.drawLine(right, top + h / 2, right - h / 2, top, paint);
			c.drawLine(right, top + h / 2, right - h / 2, bottom, paint);
		} else if ("\\u21d0".equals(character)) {
			// \u21d0,⇐
			c.drawLine(left + h / 4, top + h / 4, right, top + h / 4, paint);
			c.drawLine(left + h / 4, bottom - h / 4, right, bottom - h / 4,
					paint);
			c.drawLine(left, top + h / 2, left + h / 2, top, paint);
			c.drawLine(left, top + h / 2, left + h / 2, bottom, paint);
		} else if ("\\u21d2".equals(character)) {
			// \u21d2,⇒
			c.drawLine(left, top + h / 4, right - h / 4, top + h / 4, paint);
			c.drawLine(left, bottom - h / 4, right - h / 4, bottom - h / 4,
					paint);
			c.drawLine(right, top + h / 2, right - h / 2, top, paint);
			c.drawLine(right, top + h / 2, right - h / 2, bottom, paint);
		} else if ("\\u21d4".equals(character)) {
			// \u21d4,⇔
			c.drawLine(left + h / 4, top + h / 4, right - h / 4, top + h / 4,
					paint);
			c.drawLine(left + h / 4, bottom - h / 4, right - h / 4, bottom - h
					/ 4, paint);
			c.drawLine(left, top + h / 2, left + h / 2, top, paint);
			c.drawLine(left, top + h / 2, left + h / 2, bottom, paint);
			c.drawLine(right, top + h / 2, right - h / 2, top, paint);
			c.drawLine(right, top + h / 2, right - h / 2, bottom, paint);
		} else if ("\\u2194".equals(character)) {
			// \u2194,↔
			c.drawLine(left, top + h / 2, right, top + h / 2, paint);
			c.drawLine(left, top + h / 2, left + h / 2, top, paint);
			c.drawLine(left, top + h / 2, left + h / 2, bottom, paint);
			c.drawLine(right, top + h / 2, right - h / 2, top, paint);
			c.drawLine(right, top + h / 2, right - h / 2, bottom, paint);
		} else if ("\\u23de".equals(character)) {
			// ⏞
			c.drawArc(new RectF(left, top + h / 2, left + h, bottom + h / 2),
					180, 90, false, paint);
			c.drawLine(left + h / 2, top + h / 2, left + w / 2 - h / 2, top + h
					/ 2, paint);
			c.drawArc(new RectF(left + w / 2 - h, top - h / 2, left + w / 2,
					top + h / 2), 0, 90, false, paint);
			c.drawArc(new RectF(left + w / 2, top - h / 2, left + w / 2 + h,
					top + h / 2), 90, 90, false, paint);
			c.drawLine(left + w / 2 + h / 2, top + h / 2, right - h / 2, top
					+ h / 2, paint);
			c.drawArc(new RectF(right - h, top + h / 2, right, bottom + h / 2),
					270, 90, false, paint);
		} else if ("\\u23df".equals(character)) {
			// ⏟
			c.drawArc(new RectF(left, top - h / 2, left + h, top + h / 2), 90,
					90, false, paint);
			c.drawLine(left + h / 2, top + h / 2, left + w / 2 - h / 2, top + h
					/ 2, paint);
			c.drawArc(new RectF(left + w / 2 - h, top + h / 2, left + w / 2,
					bottom + h / 2), 270, 90, false, paint);
			c.drawArc(new RectF(left + w / 2, top + h / 2, left + w / 2 + h,
					bottom + h / 2), 180, 90, false, paint);
			c.drawLine(left + w / 2 + h / 2, top + h / 2, right - h / 2, top
					+ h / 2, paint);
			c.drawArc(new RectF(right - h, top - h / 2, right, top + h / 2), 0,
					90, false, paint);
		}
	}

}
