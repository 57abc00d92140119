/*
 * Lays out and paints a bracketed math group: an optional begin bracket, the argument boxes left
 * to right with an optional separator between neighbours, and an optional end bracket. The
 * constructor builds one child box per argument and then calls layout. size adds up child widths
 * and takes the largest child ascent and descent. position and draw walk the children with the
 * same left offsets. The common unit for gaps and bracket widths is the font's normal text
 * descent, read after the operator's span properties are applied to the font, so all three methods
 * measure with the same font state.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.objects.Delimiter;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class DelimiterBox extends MathElemBox {
	/**
	 * Escape-text codes that drawBracket compares against getUnicode output to pick a drawing
	 * branch; the begin and end constants come in pairs, while NON_BRACKET and DOUBLE_NON_BRACKET
	 * serve both sides, and NON_BRACKET is also checked for separators in draw.
	 */
	private final static String BEGIN_ROUND_BRACKET = "\\u0028";

	private final static String END_ROUND_BRACKET = "\\u0029";

	private final static String BEGIN_SQUARE_BRACKET = "\\u005b";

	private final static String END_SQUARE_BRACKET = "\\u005d";

	private final static String BEGIN_BRACE = "\\u007b";

	private final static String END_BRACE = "\\u007d";

	private final static String BEGIN_SQUARE_BRACKET1 = "\\u27e6";

	private final static String END_SQUARE_BRACKET1 = "\\u27e7";

	private final static String BEGIN_BRACKET = "\\u27e8";

	private final static String END_BRACKET = "\\u27e9";

	private final static String BEGIN_FLOOR = "\\u230a";

	private final static String END_FLOOR = "\\u230b";

	private final static String BEGIN_CEIL = "\\u2308";

	private final static String END_CEIL = "\\u2309";

	private final static String NON_BRACKET = "\\u007c";

	private final static String DOUBLE_NON_BRACKET = "\\u2016";

	/**
	 * Supplies the arguments that become children, the optional operator whose span properties set
	 * font and paint, and the begin, end and separator characters; draw, size and position
	 * dereference it without a null check.
	 */
	private Delimiter delimiter;

	public DelimiterBox(Delimiter delimiter, GraphicsContext gc,
			ColorScheme colorScheme, int depth, FontSizeScaleType ft) {
		super(gc, colorScheme, depth, ft);
		this.delimiter = delimiter;
		// Children must exist before layout so that size and position see them.
		this.generateChildrenBox();
		this.layout();
	}

	/**
	 * Read only by the DOUBLE_NON_BRACKET branch, to decide which box edge its two strokes hug.
	 */
	private enum BracketPosition {
		Left, Right
	}

	/**
	 * Strokes one bracket inside the box (left, top, right, bottom) with the shared paint; a code
	 * that matches no constant draws nothing. Several branches set the stroke cap on the shared
	 * paint, and that cap stays in effect for later strokes such as the separator line.
	 */
	private void drawBracket(float left, float top, float right, float bottom,
			String unicode, BracketPosition pos, Canvas canvas) {
		if (BEGIN_ROUND_BRACKET.equals(unicode)) {
			float w = right - left;
			float h = bottom - top;
			// Half the arc's sweep in degrees; with w = 10 and h = 40, atan(2) is about 63.4, so
			// the arc runs from about 116.6 to 243.4 degrees around the left-most point of an oval
			// twice the box width, whose centre sits on the right edge.
			float rad = (float) (Math.atan(h / (2.0 * w)) * 180 / Math.PI);
			RectF rect = new RectF(left, top, left + w * 2, bottom);

			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawArc(rect, 180 - rad, rad * 2, false, paint);
		} else if (END_ROUND_BRACKET.equals(unicode)) {
			float w = right - left;
			float h = bottom - top;
			// The oval reaches w to the left of the box so its centre sits on left, and the arc
			// around 0 degrees bulges out to touch right.
			RectF rect = new RectF(left - w, top, right, bottom);

			float rad = (float) (Math.atan(h / (2.0 * w)) * 180 / Math.PI);

			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawArc(rect, 360 - rad, rad * 2, false, paint);
		} else if (BEGIN_SQUARE_BRACKET.equals(unicode)) {
			float w = right - left;

			// Stem at the horizontal centre, with top and bottom serifs reaching w/3 to the right;
			// for w = 9 the stem is at left + 4.5 and the serifs end at left + 7.5.
			float centerX = left + w / 2;
			PointF tempTopPoint = new PointF(centerX, top);
			PointF topStroke = new PointF(tempTopPoint.x + w / 3, top);

			PointF tempBottomPoint = new PointF(centerX, bottom);
			PointF bottomStroke = new PointF(tempBottomPoint.x + w / 3, bottom);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(topStroke.x, topStroke.y, tempTopPoint.x,
					tempTopPoint.y, paint);
			canvas.drawLine(tempTopPoint.x, tempTopPoint.y, tempBottomPoint.x,
					tempBottomPoint.y, paint);
			canvas.drawLine(tempBottomPoint.x, tempBottomPoint.y,
					bottomStroke.x, bottomStroke.y, paint);
		} else if (END_SQUARE_BRACKET.equals(unicode)) {
			float w = right - left;

			// Mirror of the branch above: serifs reach w/3 to the left of the centred stem.
			float centerX = left + w / 2;
			PointF tempTopPoint = new PointF(centerX, top);
			PointF topStroke = new PointF(tempTopPoint.x - w / 3, top);

			PointF tempBottomPoint = new PointF(centerX, bottom);
			PointF bottomStroke = new PointF(tempBottomPoint.x - w / 3, bottom);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(topStroke.x, topStroke.y, tempTopPoint.x,
					tempTopPoint.y, paint);
			canvas.drawLine(tempTopPoint.x, tempTopPoint.y, tempBottomPoint.x,
					tempBottomPoint.y, paint);
			canvas.drawLine(tempBottomPoint.x, tempBottomPoint.y,
					bottomStroke.x, bottomStroke.y, paint);
		} else if (BEGIN_BRACE.equals(unicode)) {
			// Trims 0.2 of the text descent from both ends so the end curls stay inside the box.
			// With w = 8 the radius is 4: the stems run at left + 4, the top curl's end point is
			// at left + 8, and the two middle quarter arcs meet in a point at x = left, centred on
			// mid-height.
			float offsetHeight = this.font.getTextDescentNormal() * 0.2F;
			float oldTop = top;
			top = oldTop + offsetHeight;
			bottom = bottom - offsetHeight;

			float w = right - left;
			float radius = w / 2;
			float h = bottom - top;
			float midTop = h / 2;

			float circleLeft = left + radius;
			float circleTop = top;
			float circleRight = circleLeft + w;
			float circleBottom = circleTop + w;

			float centerX = left + radius;
			canvas.drawArc(new RectF(circleLeft, circleTop, circleRight,
					circleBottom), 180, 90, false, paint);
			canvas.drawLine(centerX, circleTop + radius, centerX, top
					+ midTop - radius, paint);

			float centerY = circleTop + midTop;
			canvas.drawArc(new RectF(left - radius, centerY - w, centerX,
					centerY), 0, 90, false, paint);
			canvas.drawArc(new RectF(left - radius, centerY, centerX,
					centerY + w), 270, 90, false, paint);
			canvas.drawLine(centerX, circleTop + midTop + radius, centerX, top
					+ h - radius, paint);
			canvas.drawArc(new RectF(centerX, top + h - w,
					left + w + radius, top + h), 90, 90, false, paint);

		} else if (END_BRACE.equals(unicode)) {
			// Mirror of the begin brace: stems at left + radius, end curls turning back toward
			// left, and the middle point formed by two quarter arcs centred on left + w, so with w
			// = 8 the point lands at left + 8.
			float offsetHeight = this.font.getTextDescentNormal() * 0.2F;
			float oldTop = top;
			top = oldTop + offsetHeight;
			bottom = bottom - offsetHeight;

			float w = right - left;
			float radius = w / 2;
			float h = bottom - top;
			float midTop = h / 2;

			float circleLeft = left - radius;
			float circleTop = top;
			float circleRight = left + radius;
			float circleBottom = circleTop + w;

			float centerX = circleRight;
			canvas.drawArc(new RectF(circleLeft, circleTop, circleRight,
					circleBottom), 270, 90, false, paint);
			canvas.drawLine(centerX, top + radius, centerX, top + midTop
					- radius, paint);

			float centerY = top + midTop;
			canvas.drawArc(new RectF(centerX, centerY - w, left + w + radius,
					centerY), 90, 90, false, paint);
			canvas.drawArc(new RectF(centerX, centerY, left + w + radius,
					centerY + w), 180, 90, false, paint);
			canvas.drawLine(centerX, centerY + radius, centerX, top + h
					- radius, paint);
			canvas.drawArc(new RectF(circleLeft, top + h - w, centerX,
					top + h), 0, 90, false, paint);

		} else if (BEGIN_BRACKET.equals(unicode)) {
			float w = right - left;

			// Apex at left + w/4 on mid-height, with both arms ending at right - w/4 on the top
			// and bottom edges.
			PointF a = new PointF(right - w / 4, top);
			PointF b = new PointF(left + w / 4, top + (bottom - top) / 2);
			PointF c = new PointF(right - w / 4, bottom);
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
			canvas.drawLine(b.x, b.y, c.x, c.y, paint);
		} else if (END_BRACKET.equals(unicode)) {
			float w = right - left;

			PointF a = new PointF(left + w / 4, top);
			PointF b = new PointF(right - w / 4, top + (bottom - top) / 2);
			PointF c = new PointF(left + w / 4, bottom);
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
			canvas.drawLine(b.x, b.y, c.x, c.y, paint);
		} else if (BEGIN_FLOOR.equals(unicode)) {
			float w = right - left;

			// Centred stem with a single foot reaching w/3 to the right along the bottom edge.
			float centerX = left + w / 2;
			PointF tempPointLeft = new PointF(centerX, top);
			PointF tempPointRight = new PointF(centerX, bottom);

			PointF stroke = new PointF(tempPointRight.x + w / 3, bottom);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
					tempPointRight.x, tempPointRight.y, paint);
			canvas.drawLine(tempPointRight.x, tempPointRight.y, stroke.x,
					stroke.y, paint);
		} else if (END_FLOOR.equals(unicode)) {
			float w = right - left;

			// Same as the branch above, with the foot reaching w/3 to the left.
			float centerX = left + w / 2;
			PointF tempPointLeft = new PointF(centerX, top);
			PointF tempPointRight = new PointF(centerX, bottom);

			PointF stroke = new PointF(tempPointRight.x - w / 3, bottom);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
					tempPointRight.x, tempPointRight.y, paint);
			canvas.drawLine(tempPointRight.x, tempPointRight.y, stroke.x,
					stroke.y, paint);
		} else if (BEGIN_CEIL.equals(unicode)) {
			float w = right - left;

			// Centred stem with a single serif reaching w/3 to the right along the top edge.
			float centerX = left + w / 2;
			PointF tempPointLeft = new PointF(centerX, top);
			PointF tempPointRight = new PointF(centerX, bottom);

			PointF stroke = new PointF(tempPointLeft.x + w / 3, top);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(stroke.x, stroke.y, tempPointLeft.x,
					tempPointLeft.y, paint);
			canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
					tempPointRight.x, tempPointRight.y, paint);
		} else if (END_CEIL.equals(unicode)) {
			float w = right - left;

			// Same as the branch above, with the serif reaching w/3 to the left.
			float centerX = left + w / 2;
			PointF tempPointLeft = new PointF(centerX, top);
			PointF tempPointRight = new PointF(centerX, bottom);

			PointF stroke = new PointF(tempPointLeft.x - w / 3, top);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(stroke.x, stroke.y, tempPointLeft.x,
					tempPointLeft.y, paint);
			canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
					tempPointRight.x, tempPointRight.y, paint);
		} else if (NON_BRACKET.equals(unicode)) {
			// One vertical line at the horizontal centre; pos is ignored.
			float w = right - left;
			float centerX = left + w / 2;
			PointF tempPointLeft = new PointF(centerX, top);
			PointF tempPointRight = new PointF(centerX, bottom);

			canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
					tempPointRight.x, tempPointRight.y, paint);
		} else if (DOUBLE_NON_BRACKET.equals(unicode)) {
			float w = right - left;

			// Two vertical lines w/3 apart, the outer one on the left edge for Left and on the
			// right edge for Right; any other pos draws nothing.
			if (BracketPosition.Left == pos) {
				PointF tempPointLeft = new PointF(left, top);
				PointF tempPointRight = new PointF(left, bottom);

				float offset = w * 1f / 3f;
				PointF strokeLeft = new PointF(tempPointLeft.x + offset, top);
				PointF strokeRight = new PointF(tempPointRight.x + offset,
						bottom);

				canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
						tempPointRight.x, tempPointRight.y, paint);
				canvas.drawLine(strokeLeft.x, strokeLeft.y, strokeRight.x,
						strokeRight.y, paint);
			} else if (BracketPosition.Right == pos) {
				PointF tempPointLeft = new PointF(right, top);
				PointF tempPointRight = new PointF(right, bottom);

				float offset = w * 1f / 3f;
				PointF strokeLeft = new PointF(tempPointLeft.x - offset, top);
				PointF strokeRight = new PointF(tempPointRight.x - offset,
						bottom);

				canvas.drawLine(tempPointLeft.x, tempPointLeft.y,
						tempPointRight.x, tempPointRight.y, paint);
				canvas.drawLine(strokeLeft.x, strokeLeft.y, strokeRight.x,
						strokeRight.y, paint);
			}
		} else if (BEGIN_SQUARE_BRACKET1.equals(unicode)) {
			float w = right - left;

			// Stem at left + w/4 with serifs 3w/4 long reaching right, plus an inner line halfway
			// along the serifs; for w = 8 the stem is at left + 2, the serifs end at left + 8 and
			// the inner line is at left + 5.
			float tl = w / 4;
			float strokeLength = w * 3 / 4;

			float centerX = left + tl;
			PointF tempTopPoint = new PointF(centerX, top);
			PointF topStroke = new PointF(tempTopPoint.x + strokeLength, top);

			PointF tempBottomPoint = new PointF(centerX, bottom);
			PointF bottomStroke = new PointF(tempBottomPoint.x + strokeLength,
					bottom);

			PointF topStroke1 = new PointF(tempTopPoint.x + strokeLength / 2,
					top);
			PointF bottomStroke1 = new PointF(tempBottomPoint.x
					+ strokeLength / 2, bottom);
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(topStroke.x, topStroke.y, tempTopPoint.x,
					tempTopPoint.y, paint);
			canvas.drawLine(tempTopPoint.x, tempTopPoint.y, tempBottomPoint.x,
					tempBottomPoint.y, paint);
			canvas.drawLine(tempBottomPoint.x, tempBottomPoint.y,
					bottomStroke.x, bottomStroke.y, paint);
			canvas.drawLine(topStroke1.x, topStroke1.y, bottomStroke1.x,
					bottomStroke1.y, paint);
		} else if (END_SQUARE_BRACKET1.equals(unicode)) {
			float w = right - left;
			// Stem at left + 3w/4 with serifs reaching back to left, and an inner line tl/2 inside
			// the stem; for w = 8 the stem is at left + 6 and the inner line is at left + 3.
			float tl = w * 3 / 4;

			float centerX = left + tl;

			PointF tempTopPoint = new PointF(centerX, top);
			PointF topStroke = new PointF(tempTopPoint.x - tl, top);

			PointF tempBottomPoint = new PointF(centerX, bottom);
			PointF bottomStroke = new PointF(tempBottomPoint.x - tl, bottom);

			PointF topStroke1 = new PointF(tempTopPoint.x - tl / 2, top);
			PointF bottomStroke1 = new PointF(tempBottomPoint.x - tl / 2,
					bottom);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(topStroke.x, topStroke.y, tempTopPoint.x,
					tempTopPoint.y, paint);
			canvas.drawLine(tempTopPoint.x, tempTopPoint.y, tempBottomPoint.x,
					tempBottomPoint.y, paint);
			canvas.drawLine(tempBottomPoint.x, tempBottomPoint.y,
					bottomStroke.x, bottomStroke.y, paint);
			canvas.drawLine(topStroke1.x, topStroke1.y, bottomStroke1.x,
					bottomStroke1.y, paint);
		}

	}

	@Override
	public void draw(float left, float top, Canvas canvas) {
		// Font and paint are reset from the operator only when it has span properties; otherwise
		// the current font and paint are kept.
		if ((null != delimiter.getOptr())
				&& (null != delimiter.getOptr().getSpanProp())) {
			setFont(delimiter.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
			setPaint(delimiter.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		float parenthesisW = this.font.getTextDescentNormal();
		if ((null != delimiter.getOptr())
				&& (null != delimiter.BeginCharacter())) {

			// The begin bracket box starts half a unit in from left, is 1.75 units wide, and runs
			// from a quarter unit below top down to top + height; with unit 4, left 0, top 0 and
			// height 20 it is (2, 1, 9, 20).
			float tempLeft = left + parenthesisW * 0.5F;
			float tempTop = top + parenthesisW * 0.25F;
			float tempRight = tempLeft + parenthesisW * 1.75F;
			float tempBottom = this.height + tempTop - parenthesisW * 0.25F;

			this.drawBracket(tempLeft, tempTop, tempRight, tempBottom,
					this.getUnicode(delimiter.BeginCharacter().getValue()),
					BracketPosition.Left, canvas);
		}
		int count = this.getChildrenCount();
		float offsetLeft = 0.0F;
		for (int i = 0; i != count; ++i) {
			MathElemBox curBox = this.getChild(i);
			// Child positions are relative offsets, so the passed origin is added to them.
			curBox.draw(curBox.left + left, top + curBox.top, canvas);
			// Tracks the same offsets as position, so after each child offsetLeft sits one unit
			// past that child's right edge. With unit 4 and a first child 10 wide, offsetLeft
			// becomes 22, and the separator at offsetLeft - 2 = 20 is centred in the gap between
			// 18 and 22.
			if (i == 0) {
				offsetLeft += parenthesisW * 2.0F + curBox.getWidth()
						+ parenthesisW;
			} else {
				offsetLeft += curBox.getWidth() + parenthesisW;
			}

			if (i != (count - 1) && (null != delimiter.getOptr())
					&& (null != delimiter.SeparatorCharacter())) {
				// A separator that maps to NON_BRACKET is stroked as a line from a quarter unit
				// below top to the bottom of the box. Any other separator is drawn as text after
				// mathAlphaSymbolsHandler processing, with its baseline 1.75 units below
				// mid-height.
				String unicode = mathAlphaSymbolsHandler
						.process(delimiter.SeparatorCharacter().getValue());
				String unicodeOfNonBrac = this.getUnicode(delimiter
						.SeparatorCharacter().getValue());
				if (unicodeOfNonBrac.equals(NON_BRACKET)) {
					float tempLeft = offsetLeft - parenthesisW / 2;
					float tempTop = top + parenthesisW * 0.25F;
					float tempRight = tempLeft;
					float tempBottom = top + this.height;

					canvas.drawLine(tempLeft + left, tempTop, tempRight + left,
							tempBottom, paint);
				} else {
					canvas.drawText(unicode, left + (offsetLeft - parenthesisW
							/ 2), top + (this.height / 2 + parenthesisW
							* 1.75F), this.font.getTextPaint());
				}
			}
		}
		if ((null != delimiter.getOptr())
				&& (null != delimiter.EndCharacter())) {

			// The end bracket box starts 2.25 units before the right edge and is 1.75 units wide,
			// so it ends half a unit inside the edge, mirroring the begin bracket; with width 40
			// and unit 4 it spans left + 31 to left + 38.
			float tempLeft = left + this.width - parenthesisW * 2
					- parenthesisW * 0.25F;
			float tempTop = top + parenthesisW * 0.25F;
			float tempRight = tempLeft + parenthesisW * 1.75F;
			float tempBottom = this.height + tempTop - parenthesisW * 0.25F;

			this.drawBracket(tempLeft, tempTop, tempRight, tempBottom,
					this.getUnicode(delimiter.EndCharacter().getValue()),
					BracketPosition.Right, canvas);
		}
	}

	@Override
	public void size() {
		// The font is set before reading the unit so that widths match what draw and position use.
		if ((null != delimiter.getOptr())
				&& (null != delimiter.getOptr().getSpanProp())) {
			setFont(delimiter.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		float parenthesisW = this.font.getTextDescentNormal();
		int count = this.getChildrenCount();
		for (int i = 0; i != count; ++i) {
			MathElemBox curBox = this.getChild(i);
			// Each child is laid out here, so its width, ascent and descent are current before
			// they are added in.
			curBox.layout();
			if (this.ascent < curBox.getAscent()) {
				this.ascent = curBox.getAscent();
			}

			if (this.descent < curBox.getDescent()) {
				this.descent = curBox.getDescent();
			}

			this.width += curBox.getWidth();
		}
		// room for both brackets plus one gap between neighbouring children
		this.width += parenthesisW * (count - 1) + parenthesisW * 2.0F
				+ parenthesisW * 2.0F;
		// With no children the ascent and descent are left untouched, and the width gains 3 units,
		// since count - 1 is -1.
		this.height = this.ascent + this.descent;
	}

	@Override
	public void position() {
		// Uses the same font and unit as size, so the offsets match the width computed there.
		if ((null != delimiter.getOptr())
				&& (null != delimiter.getOptr().getSpanProp())) {
			setFont(delimiter.getOptr().getSpanProp(), colorScheme, depth,
					fontSizeScaleType);
		}
		float parenthesisW = this.font.getTextDescentNormal();
		float offsetLeft = 0.0F;
		int count = this.getChildrenCount();
		for (int i = 0; i != count; ++i) {
			MathElemBox curBox = this.getChild(i);
			if (i == 0) {
				// The first child starts two units in, clear of the begin bracket; each later
				// child starts one unit after the previous child. With unit 4 and widths 10 and 6,
				// the lefts are 8 and 22.
				curBox.setLeft(this.left + parenthesisW * 2);
				offsetLeft += parenthesisW * 2 + curBox.getWidth()
						+ parenthesisW;
			} else {
				curBox.setLeft(this.left + offsetLeft);
				offsetLeft += curBox.getWidth() + parenthesisW;
			}
			// Aligns baselines: a child with ascent 8 in a box with ascent 12 gets top 4.
			curBox.setTop(this.ascent - curBox.getAscent());
		}
	}

	public Delimiter getDelimiter() {
		return this.delimiter;
	}

	/**
	 * Replacing the delimiter does not rebuild the children or repeat layout.
	 */
	public void setDelimiter(Delimiter delimiter) {
		this.delimiter = delimiter;
	}

	@Override
	public void generateChildrenBox() {
		// Arguments without an equation element are skipped, so child indices can differ from
		// argument indices. Each child shares this box's graphics context, color scheme, depth and
		// scale type.
		if (!delimiter.getArgs().isEmpty()) {
			int size = delimiter.getArgs().size();
			for (int i = 0; i != size; ++i) {
				EquationElem temp = delimiter.getArgs().get(i)
						.getEquationElem();
				if (null != temp) {
					EquationElemBox equationElemBox = new EquationElemBox(temp,
							graphicsContext, colorScheme, depth, fontSizeScaleType);
					this.addChild(equationElemBox);
				}
			}
		}
	}
}
